// Stand-in for the maker's eddydata.modelo.abstrato.ModeloAbstratoRelatorio (not served by any registry): fills a compiled JasperReports template from the classpath with the subclass's parameters and data source, then shows it in JasperViewer or prints it.
package eddydata.modelo.abstrato;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Dialog;
import java.awt.Frame;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;

public abstract class ModeloAbstratoRelatorio {

    private final String caminho;
    private final Dialog parent;
    private int quantidade;
    private int progresso;
    private DlgProgresso dlgProgresso;

    /** quantidadeRegistro: rows the progress bar counts; 0 or less shows it indeterminate. */
    public ModeloAbstratoRelatorio(int quantidadeRegistro, String caminho) {
        this(quantidadeRegistro, caminho, null);
    }

    public ModeloAbstratoRelatorio(int quantidadeRegistro, String caminho, Dialog parent) {
        this.quantidade = quantidadeRegistro;
        this.caminho = caminho;
        this.parent = parent;
    }

    protected abstract void parametrosRelatorio(Map parametros);

    protected abstract JRDataSource obterFonteDados();

    protected void exibirProgresso() {
        if (dlgProgresso == null) {
            dlgProgresso = parent == null ? new DlgProgresso((Frame) null) : new DlgProgresso(parent, 0, 0);
            dlgProgresso.getLabel().setText("Preparando relatório...");
            setQuantidadeRegistro(quantidade);
        }
        dlgProgresso.setVisible(true);
    }

    protected void setQuantidadeRegistro(int quantidade) {
        this.quantidade = quantidade;
        if (dlgProgresso != null) {
            dlgProgresso.setIndeterminado(quantidade <= 0);
            dlgProgresso.setMinProgress(0);
            dlgProgresso.setMaxProgress(Math.max(quantidade, 1));
        }
    }

    protected void incrementarProgresso() {
        progresso++;
        if (dlgProgresso != null) {
            dlgProgresso.setProgress(progresso);
        }
    }

    /** visualizar: true shows the report in JasperViewer, false sends it to the printer. */
    public void emitir(boolean visualizar) throws Exception {
        JasperPrint impressao;
        exibirProgresso();
        try {
            InputStream modelo = getClass().getResourceAsStream(caminho);
            if (modelo == null) {
                throw new Exception("Modelo de relatório não encontrado: " + caminho);
            }
            Map parametros = new HashMap();
            parametrosRelatorio(parametros);
            impressao = JasperFillManager.fillReport((JasperReport) JRLoader.loadObject(modelo), parametros, obterFonteDados());
        } finally {
            dlgProgresso.dispose();
            dlgProgresso = null;
        }
        if (visualizar) {
            JasperViewer.viewReport(impressao, false);
        } else {
            JasperPrintManager.printReport(impressao, true);
        }
    }
}
