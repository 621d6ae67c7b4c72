/*
 * Builds a listing report from a caller-supplied SQL query, then shows it in a viewer or prints
 * it, with a progress dialog that opens as soon as the object is built. The constructor stores the
 * query, the three free-text parameters and the CONTABIL_ORGAO id, then shows the dialog.
 * exibirRelatorio reads the header data for that id and calls getRelatorio, which turns each query
 * row into a Tabela bean. It then fills the compiled template /rpt/rrm_listagem.jasper with those
 * beans and a parameter map. The dialog is shared state: getRelatorio advances it row by row and
 * exibirRelatorio disposes of it, so exibirRelatorio is meant to be called once after
 * construction.
 */
package rcms;

import componente.Acesso;
import componente.EddyDataSource;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Toolkit;
import java.io.InputStream;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

public class RptRRMListagem{
    
    private Acesso acesso;
    private DlgProgresso progress;
    
    /**
     * Chooses the output: true opens a viewer window, false hides the progress dialog and sends
     * the report straight to the printer.
     */
    private Boolean ver_tela = true;
    /**
     * SQL run by getRelatorio; its rows must expose the columns DATA, ID_DESTINO, DESTINO,
     * DOCUMENTO, REQUERENTE and SITUACAO.
     */
    private String cmd = "";
    /**
     * param1 to param3 reach the report unchanged, as parameters of the same names.
     */
    private String param1 ="";
    private String param2 ="";
    private String param3 ="";
    private String idOrgao=null;
    private int idExercicio=0;
    private String usuarioNome=null;
    private String rodapeRelatorio=null;

    public RptRRMListagem(Acesso a, String sql, String param1, String param2, 
        boolean visualizar, Component parent, String idOrgao, int idExercicio, 
        String usuarioNome, String rodapeRelatorio, String param3) {
        
        acesso = a;
        ver_tela = visualizar;
        cmd = sql;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.idOrgao = idOrgao;
        this.idExercicio = idExercicio;
        this.usuarioNome = usuarioNome;
        this.rodapeRelatorio = rodapeRelatorio;
        
        // The dialog is parented to the caller's window when that is a Frame or a Dialog; any
        // other component, including null, gives an unparented dialog.
        if(parent instanceof Frame)
            progress = new DlgProgresso( (Frame)parent );
        else if(parent instanceof Dialog)
            progress = new DlgProgresso( (Dialog)parent, 0, 0 );
        else
            progress = new DlgProgresso(null);

        progress.getLabel().setText("Preparando relatório...");
        
        progress.setMinProgress(0);
        progress.setVisible(true);
        // Paints the dialog at once, so the label is visible before the report work runs on this
        // same thread.
        progress.update( progress.getGraphics() );
    }
    
    /**
     * When reading the CONTABIL_ORGAO row fails, only a console message is printed and the header
     * values stay null. When filling or output fails, an error dialog is shown. In both cases the
     * progress dialog is disposed at the end.
     */
    public void exibirRelatorio(){
        String cidade = null;
        String endereco = null;
        String setor = null;
        String estado = null;
        String orgao = null ;
        
        String sql = "SELECT NOME, BRASAO, CIDADE, ESTADO, " +
            "ENDERECO FROM CONTABIL_ORGAO WHERE ID_ORGAO = "+ 
            Util.quotarStr(idOrgao);
        
        ResultSet qry = acesso.getQuery(sql);
        byte [] brasao_bytes = null;
        
        try{
            // Only the first row is read, and its columns are taken by position in SELECT order,
            // so 2 is BRASAO and 5 is ENDERECO.
            qry.next();
            orgao = qry.getString(1);
            brasao_bytes = qry.getBytes(2) ;
            cidade = qry.getString(3);
            estado = qry.getString(4);
            endereco = (String) qry.getString(5);
        }catch(Exception e){
            System.out.println("Falha ao obter orgao. "+e );
        }
        
        // With no image bytes, the icon stays empty and the "brasao" parameter receives its null
        // image.
        ImageIcon brasao = new ImageIcon();
        if (brasao_bytes!=null)
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        
        String usuario_data = usuarioNome + " - ";
        usuario_data += Util.parseSqlToBrDate(new Date());
        
        List lista = getRelatorio();
        
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);
        Map parametros = new HashMap();
        parametros.put("orgao", orgao );
        parametros.put("brasao", brasao.getImage());
        parametros.put("empresa", rodapeRelatorio );
        parametros.put("usuario_data", usuario_data);
        parametros.put("param1", param1 );
        parametros.put("param2", param2 );
        parametros.put("param3", param3 );
        parametros.put("exercicio", String.valueOf(idExercicio) );
        
        JasperPrint impressao = null;
        try{
            InputStream input = getClass().getResourceAsStream("/rpt/rrm_listagem.jasper");            
            impressao = JasperFillManager.fillReport( input, parametros, ds );
            if(ver_tela){
                JasperViewer viewer = new JasperViewer(impressao, false );
                viewer.setVisible(true);
            }else{
                // The dialog is hidden first because printReport with false prints directly,
                // without showing a print dialog.
                progress.setVisible(false);
                JasperPrintManager.printReport(impressao, false);
            }
        }catch(Exception e){ 
            JOptionPane.showMessageDialog(null,
			"Falha ao gerar relatório!","Erro",JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. "+e );
        }
        progress.dispose();
    }
    
    /**
     * Runs cmd once and sets the progress maximum to its row count. Each row is mapped to a
     * Tabela. With zero rows it returns an empty list, so the report is filled with no beans.
     */
    public List getRelatorio(){
        List lista = new ArrayList();
        
        EddyDataSource.Query qry = acesso.newQuery(cmd);
      
        progress.setMaxProgress( qry.getRowCount() );

        if(qry.getRowCount()==0)
          return lista;
        
        int i=0;
        while(qry.next()){
            // Progress is set before the increment, so five rows move it through 0, 1, 2, 3, 4.
            progress.setProgress(i); 
            i++;

            Tabela tab = new Tabela();            
            tab.setData(Util.parseSqlToBrDate(qry.getString("DATA")));
            // Shows the id and the name together; for example ID_DESTINO 12 and DESTINO
            // "ALMOXARIFADO" give "12 - ALMOXARIFADO".
            tab.setDestino(qry.getString("ID_DESTINO")+" - "+ qry.getString("DESTINO"));
            tab.setDocumento(qry.getString("DOCUMENTO"));
            tab.setRequerente(qry.getString("REQUERENTE"));
            
            // Maps the one-letter SITUACAO code to its label, for example "P" to "ENTR. PARCIAL".
            // Any code outside A, T, P, R and E leaves an empty string.
            String situacao = "";
            if(qry.getString("SITUACAO").equals("A")) {
                situacao = "EM ABERTO";
            } else if(qry.getString("SITUACAO").equals("T")) {
                situacao = "ENTR. TOTAL";
            } else if(qry.getString("SITUACAO").equals("P")) {
                situacao = "ENTR. PARCIAL";
            } else if(qry.getString("SITUACAO").equals("R")) {
                situacao = "RECUSADA";
            } else if(qry.getString("SITUACAO").equals("E")) {
                situacao = "EXCLUÍDA";
            }
        
            tab.setSituacao(situacao);
            lista.add(tab);
        }
        
        return lista;
    }
    
    /**
     * Bean for one report row. JRBeanCollectionDataSource reads it through its getters, so the
     * template fields data, situacao, destino, documento and requerente must match these property
     * names.
     */
    public class Tabela{
        private String data;
        private String situacao;
        private String destino;
        private String documento;
        private String requerente;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getDestino() {
            return destino;
        }

        public void setDestino(String destino) {
            this.destino = destino;
        }

        public String getDocumento() {
            return documento;
        }

        public void setDocumento(String documento) {
            this.documento = documento;
        }

        public String getRequerente() {
            return requerente;
        }

        public void setRequerente(String requerente) {
            this.requerente = requerente;
        }

        public String getSituacao() {
            return situacao;
        }

        public void setSituacao(String situacao) {
            this.situacao = situacao;
        }
        
    }
}
