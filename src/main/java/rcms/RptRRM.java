/*
 * Produces the report from /rpt/rrm.jasper, taking the organ id, fiscal year, user name and footer
 * text from its constructor arguments rather than from global state. The constructor stores the
 * caller's SQL and three free-text parameters, then opens a progress dialog. exibirRelatorio reads
 * the organ name and coat of arms, calls getRelatorio to turn each SQL row into a Tabela bean,
 * fills the template, and either shows a viewer or prints. The progress dialog is disposed at the
 * end, so each instance produces a single report.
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

public class RptRRM {

    private Acesso acesso;
    private DlgProgresso progress;
    private Boolean ver_tela = true;
    /**
     * Never read by the code shown here.
     */
    private int saida = 0;
    private String cmd = "";
    /**
     * param1, param2 and param3 go unchanged to the report parameters of the same names.
     */
    private String param1 = "";
    private String param2 = "";
    private String param3 = "";
    private String idOrgao = null;
    private int idExercicio = 0;
    private String usuarioNome = null;
    private String rodapeRelatorio = null;

    public RptRRM(Acesso acesso, String sql, String param1, String param2, boolean visualizar, Component parent, String idOrgao, int idExercicio, String usuarioNome, String rodapeRelatorio, String param3) {
        this.acesso = acesso;
        this.ver_tela = visualizar;
        this.cmd = sql;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.idOrgao = idOrgao;
        this.idExercicio = idExercicio;
        this.usuarioNome = usuarioNome;
        this.rodapeRelatorio = rodapeRelatorio;

        // Without a Frame or Dialog parent the progress dialog is created with a null owner.
        if (parent instanceof Frame)
            progress = new DlgProgresso((Frame) parent);
        else if (parent instanceof Dialog)
            progress = new DlgProgresso((Dialog) parent, 0, 0);
        else
            progress = new DlgProgresso((Frame) null);

        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        // Forces an immediate repaint so the label is visible before the blocking report work
        // begins.
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio() {

        String cidade = null, endereco = null, setor = null, estado = null, orgao = null;
        String sql = "SELECT NOME, BRASAO, CIDADE, ESTADO, ENDERECO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr(idOrgao);
        // Read through a plain ResultSet, so SQL errors surface as exceptions caught below.
        ResultSet qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        // If the lookup fails, the organ name and image stay null and the report is still
        // generated with an empty header.
        try {
            qry.next();
            orgao = qry.getString(1);
            brasao_bytes = qry.getBytes(2);
            cidade = qry.getString(3);
            estado = qry.getString(4);
            endereco = qry.getString(5);
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }
        ImageIcon brasao = new ImageIcon();
        if (brasao_bytes != null) {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        String usuario_data = usuarioNome + " - ";
        usuario_data += Util.parseSqlToBrDate(new Date());

        List lista = getRelatorio();
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);
        Map parametros = new HashMap();

        // Keys must match the parameter names declared in rrm.jasper; the exercise year is passed
        // as text.
        parametros.put("orgao", orgao);
        parametros.put("brasao", brasao.getImage());
        parametros.put("empresa", rodapeRelatorio);
        parametros.put("usuario_data", usuario_data);
        parametros.put("param1", param1);
        parametros.put("param2", param2);
        parametros.put("param3", param3);
        parametros.put("exercicio", String.valueOf(idExercicio));

        JasperPrint impressao = null;
        try {
            InputStream input = this.getClass().getResourceAsStream("/rpt/rrm.jasper");
            impressao = JasperFillManager.fillReport(input, parametros, ds);

            // The viewer keeps the progress dialog open until dispose; printing hides it first and
            // prints without a printer dialog.
            if (ver_tela) {
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);
            } else {
                progress.setVisible(false);
                JasperPrintManager.printReport(impressao, false);
            }
        } catch (Exception e) {
            // Failures are shown in a dialog and logged, and the progress dialog is still disposed
            // afterwards.
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
        progress.dispose();
    }

    public List getRelatorio() {
        List lista = new ArrayList();

        EddyDataSource.Query qry = acesso.newQuery(cmd);

        // The maximum is the row count, and an empty result returns an empty list, so the report
        // has no detail rows.
        progress.setMaxProgress(qry.getRowCount());

        if (qry.getRowCount() == 0)
            return lista;

        int i = 0;
        while (qry.next()) {
            // Progress gets the row index before incrementing, covering 0 through count minus one.
            progress.setProgress(i);
            i++;
            Tabela tab = new Tabela();
            tab.setData(Util.parseSqlToBrDate(qry.getString("DATA")));
            // The destination is shown as its id, " - " and its name.
            tab.setDestino(qry.getString("ID_DESTINO") + " - " + qry.getString("DESTINO"));
            tab.setMaterial(qry.getString("MATERIAL"));
            tab.setUnidade(qry.getString("UNIDADE"));
            // The material id is formatted with the "###.####" mask through Util.mascarar before
            // it reaches the report.
            tab.setId_material(Util.mascarar("###.####", qry.getString("ID_MATERIAL")));
            tab.setDoc(qry.getString("DOCUMENTO"));
            tab.setQtde(qry.getDouble("QUANTIDADE"));
            tab.setRequerente(qry.getString("REQUERENTE"));
            lista.add(tab);
        }

        return lista;
    }

    /**
     * Bean read by JRBeanCollectionDataSource through its getters; the getter names must match the
     * field names in rrm.jasper.
     */
    public class Tabela {
        private String data;
        private String unidade;
        private String id_material;
        private String material;
        private String destino;
        private double qtde;
        private String doc;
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

        public String getDoc() {
            return doc;
        }

        public void setDoc(String doc) {
            this.doc = doc;
        }

        public String getId_material() {
            return id_material;
        }

        public void setId_material(String id_material) {
            this.id_material = id_material;
        }

        public String getMaterial() {
            return material;
        }

        public void setMaterial(String material) {
            this.material = material;
        }

        public double getQtde() {
            return qtde;
        }

        public void setQtde(double qtde) {
            this.qtde = qtde;
        }

        public String getRequerente() {
            return requerente;
        }

        public void setRequerente(String requerente) {
            this.requerente = requerente;
        }

        public String getUnidade() {
            return unidade;
        }

        public void setUnidade(String unidade) {
            this.unidade = unidade;
        }
    }
}
