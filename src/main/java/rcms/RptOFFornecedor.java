/*
 * Produces the supplier-order report from the compiled template /rpt/ordem_fornecedor.jasper and
 * either shows it in a viewer or sends it straight to the printer. The constructor stores the
 * caller's SQL and opens a progress dialog. exibirRelatorio then reads the organ name and coat of
 * arms, calls getRelatorio to map every row of that SQL into a Tabela bean, and fills the template
 * with those beans plus header parameters. The dialog is disposed at the end of exibirRelatorio,
 * so each instance serves a single report.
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

public class RptOFFornecedor {

    private final Acesso acesso;
    /**
     * Caller-supplied SQL whose result must contain every column that getRelatorio reads by name.
     */
    private String cmd = "";
    private final DlgProgresso progress;
    /**
     * True opens a viewer window; false prints directly.
     */
    private Boolean ver_tela = true;

    public RptOFFornecedor(Acesso acesso, Boolean visualizar, String sql, String tipo, Component parent) {
        this.acesso = acesso;
        this.ver_tela = visualizar;
        this.cmd = sql;

        // Progress dialog needs an owner window; a Dialog parent uses the three-argument
        // constructor, anything else uses the Frame that encloses it.
        if (parent instanceof Frame)
            progress = new DlgProgresso((Frame) parent);
        else if (parent instanceof Dialog)
            progress = new DlgProgresso((Dialog) parent, 0, 0);
        else
            progress = new DlgProgresso(JOptionPane.getFrameForComponent(parent));

        // The progress dialog is shown from the constructor, so it is already visible while
        // exibirRelatorio runs.
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        // Forces an immediate repaint so the label appears before the work that follows blocks the
        // calling thread.
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio() {

        String orgao;
        String sql;
        EddyDataSource.Query qry;

        // Only the first row is read, giving the organ name and the coat-of-arms bytes.
        sql = "SELECT NOME, BRASAO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        qry = acesso.newQuery(sql);

        qry.next();
        orgao = qry.getString(1);
        byte[] brasao_bytes = qry.getBytes(2);

        ImageIcon brasao = new ImageIcon();
        // With no stored image the icon stays empty, and its null image is passed as the "brasao"
        // parameter.
        if (brasao_bytes != null) {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        // Builds the user's name, " - " and today's date for the report footer.
        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new Date());

        List lista = getRelatorio();
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);
        Map parametros = new HashMap();

        // These keys must match the parameter names declared in the template.
        parametros.put("orgao", orgao);
        parametros.put("brasao", brasao.getImage());
        parametros.put("empresa", Global.rodape);
        parametros.put("usuario_data", usuario_data);
        parametros.put("exercicio", String.valueOf(Global.exercicio));

        try {
            InputStream input = this.getClass().getResourceAsStream("/rpt/ordem_fornecedor.jasper");
            JasperPrint impressao = JasperFillManager.fillReport(input, parametros, ds);

            if (ver_tela) {
                // Passing false to JasperViewer keeps the application running when the viewer
                // window is closed.
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);
            } else {
                // Printing hides the progress dialog first; printReport with false prints without
                // asking for printer settings.
                progress.setVisible(false);
                JasperPrintManager.printReport(impressao, false);
            }
        } catch (Exception e) {
            // Any failure while loading, filling, viewing or printing is reported in a dialog and
            // logged, and the progress dialog is still disposed afterwards.
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
        progress.dispose();
    }

    public List getRelatorio() {
        List lista = new ArrayList();
        EddyDataSource.Query qry = acesso.newQuery(cmd);
        // The maximum is the row count, and setProgress receives the row index before
        // incrementing, so the values run from 0 to count minus one.
        progress.setMaxProgress(qry.getRowCount());

        // No rows gives an empty list, and the template is then filled with no detail rows.
        if (qry.getRowCount() == 0)
            return lista;

        int i = 0;
        while (qry.next()) {
            progress.setProgress(i);
            i++;
            Tabela tab = new Tabela();
            tab.setId_compra(qry.getInt("ID_COMPRA"));
            // A null or empty commitment id is shown as "----".
            tab.setId_empenho((qry.getString("ID_EMPENHO") != null && !qry.getString("ID_EMPENHO").isEmpty()) ?
                    qry.getString("ID_EMPENHO") : "----");
            tab.setId_ficha(qry.getInt("ID_FICHA"));
            tab.setData(Util.parseSqlToBrDate(qry.getString("DATA")));
            tab.setProcesso(qry.getString("ID_PROCESSO"));
            tab.setLicitacao(qry.getString("ID_LICITACAO"));
            tab.setUnidade(qry.getString("UNIDADE"));
            tab.setVl_total(qry.getDouble("VL_TOTAL"));
            tab.setFornecedor(qry.getString("FORNECEDOR"));
            tab.setCnpj(qry.getString("CPF_CNPJ"));
            tab.setModalidade(qry.getString("MODALIDADE"));
            lista.add(tab);
        }
        return lista;
    }

    /**
     * JRBeanCollectionDataSource reads each report field through these getters, so a getter name
     * has to match the field name used in the template.
     */
    public class Tabela {
        private int id_compra;
        private String id_empenho;
        private int id_ficha;
        private String data;
        private String processo;
        private String licitacao;
        private String unidade;
        private double vl_total;
        private String fornecedor;
        private String cnpj;
        private String modalidade;

        public int getId_compra() {
            return id_compra;
        }

        public void setId_compra(int id_compra) {
            this.id_compra = id_compra;
        }

        public String getId_empenho() {
            return id_empenho;
        }

        public void setId_empenho(String id_empenho) {
            this.id_empenho = id_empenho;
        }

        public int getId_ficha() {
            return id_ficha;
        }

        public void setId_ficha(int id_ficha) {
            this.id_ficha = id_ficha;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getProcesso() {
            return processo;
        }

        public void setProcesso(String processo) {
            this.processo = processo;
        }

        public String getLicitacao() {
            return licitacao;
        }

        public void setLicitacao(String licitacao) {
            this.licitacao = licitacao;
        }

        public String getUnidade() {
            return unidade;
        }

        public void setUnidade(String unidade) {
            this.unidade = unidade;
        }

        public double getVl_total() {
            return vl_total;
        }

        public void setVl_total(double vl_total) {
            this.vl_total = vl_total;
        }

        public String getFornecedor() {
            return fornecedor;
        }

        public void setFornecedor(String fornecedor) {
            this.fornecedor = fornecedor;
        }

        public String getCnpj() {
            return cnpj;
        }

        public void setCnpj(String cnpj) {
            this.cnpj = cnpj;
        }

        public String getModalidade() {
            return modalidade;
        }

        public void setModalidade(String modalidade) {
            this.modalidade = modalidade;
        }

    }
}
