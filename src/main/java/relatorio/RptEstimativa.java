/*
 * Builds and shows or prints the estimate report for one requisição of the current órgão and
 * exercise. The constructor stores the arguments and shows a progress dialog at once.
 * exibirRelatorio then reads the órgão name and brasão, calls getRelatorio for one Tabela bean per
 * item, and sums their totals. Finally it fills the compiled /rpt/estimativa.jasper with these
 * parameters and beans. Errors while reading the órgão or the items are only printed to standard
 * output, so the report still comes out with what was read. A failure to fill or show the report
 * pops an error message.
 */
package relatorio;

import componente.Acesso;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Toolkit;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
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

import rcms.Global;

/**
 * Estimate of one requisição: its items with the quantity, the average of the prices quoted for
 * each (RCMS_FORNECE_ITEM.VALOR > 0, the quoted total of the item) and the estimated total.
 */
public class RptEstimativa
{
    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * True opens the report in a viewer; false sends it straight to the printer.
     */
    private Boolean ver_tela = true;
    private Integer id_rcms;

    public RptEstimativa(Acesso a, Boolean visualizar, Integer id_rcms)
    {
        acesso = a;
        ver_tela = visualizar;
        this.id_rcms = id_rcms;

        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        // Painting with the dialog's own graphics shows the progress label now, before
        // exibirRelatorio starts its work.
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio()
    {
        Map parametros = new HashMap();
        ImageIcon brasao = new ImageIcon();
        try
        {
            PreparedStatement ps = acesso.getConexao().prepareStatement("SELECT NOME, BRASAO FROM CONTABIL_ORGAO WHERE ID_ORGAO = ?");
            ps.setString(1, Global.Orgao.id);
            ResultSet rs = ps.executeQuery();
            if (rs.next())
            {
                parametros.put("orgao", rs.getString(1));
                // With a null BRASAO the icon keeps no image, so the logo parameter gets null.
                if (rs.getBytes(2) != null)
                {
                    brasao.setImage(Toolkit.getDefaultToolkit().createImage(rs.getBytes(2)));
                }
            }
            ps.close();
        }
        catch (Exception e)
        {
            System.out.println("Falha ao obter orgao. " + e);
        }

        List lista = getRelatorio();
        double total = 0;
        for (Object t : lista)
        {
            // The report total is the sum of the item totals, each being that item's averaged
            // quote, or 0 when it has none; e.g. totals 110 and 40 give 150.
            total += ((Tabela) t).getTotal();
        }
        parametros.put("exercicio", String.valueOf(Global.exercicio));
        parametros.put("logo", brasao.getImage());
        // The requisição number is formatted with the pattern 0000 and followed by a slash and the
        // exercise.
        parametros.put("rcms", Util.formatar("0000", id_rcms) + "/" + Global.exercicio);
        parametros.put("total", total);

        try
        {
            InputStream input = this.getClass().getResourceAsStream("/rpt/estimativa.jasper");
            JasperPrint impressao = JasperFillManager.fillReport(input, parametros, new JRBeanCollectionDataSource(lista));
            if (ver_tela)
            {
                // The false argument keeps the application running when the viewer is closed.
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);
            }
            else
            {
                // The progress dialog is hidden before printing. The false argument to printReport
                // prints without showing a print dialog.
                progress.setVisible(false);
                JasperPrintManager.printReport(impressao, false);
            }
        }
        catch (Exception e)
        {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
        // Also runs after the catch, so the progress dialog goes away even when filling fails; in
        // viewer mode the viewer is already open by then.
        progress.dispose();
    }

    public List getRelatorio()
    {
        List lista = new ArrayList();
        // The subquery averages only quotes above zero in RCMS_FORNECE_ITEM for the same item
        // line, requisição, órgão and exercise. An item with no such quote gets NULL, which
        // getDouble turns into 0.
        String sql = "SELECT RI.ID_MATERIAL, RI.DESCRICAO, RI.UNIDADE, RI.QUANTIDADE,\n"
                + "(SELECT AVG(FI.VALOR) FROM RCMS_FORNECE_ITEM FI WHERE FI.ID_REGRCMS = RI.ID_REGRCMS AND FI.ID_RCMS = RI.ID_RCMS\n"
                + "AND FI.ID_ORGAO = RI.ID_ORGAO AND FI.ID_EXERCICIO = RI.ID_EXERCICIO AND FI.VALOR > 0) AS TOTAL\n"
                + "FROM RCMS_ITEM RI WHERE RI.ID_RCMS = ? AND RI.ID_ORGAO = ? AND RI.ID_EXERCICIO = ?\n"
                + "ORDER BY RI.ID_REGRCMS";
        try
        {
            PreparedStatement ps = acesso.getConexao().prepareStatement(sql);
            // The parameters follow the order of the WHERE clause: requisição, órgão, exercise.
            ps.setInt(1, id_rcms);
            ps.setString(2, Global.Orgao.id);
            ps.setInt(3, Global.exercicio);
            ResultSet rs = ps.executeQuery();
            while (rs.next())
            {
                Tabela tab = new Tabela();
                tab.setCodigo(rs.getString("ID_MATERIAL"));
                tab.setDescricao(rs.getString("DESCRICAO"));
                tab.setUnidade(rs.getString("UNIDADE"));
                tab.setQuantidade(rs.getDouble("QUANTIDADE"));
                tab.setTotal(rs.getDouble("TOTAL"));
                // The quoted value is the item's total, so the unit price is it over the quantity.
                tab.setValor_medio(tab.getQuantidade() == 0 ? 0 : tab.getTotal() / tab.getQuantidade());
                lista.add(tab);
            }
            ps.close();
        }
        catch (Exception e)
        {
            // On failure the items read so far are returned, so the report may be partial or
            // empty.
            System.out.println("Falha ao obter itens. " + e);
        }
        return lista;
    }

    /**
     * Bean for JRBeanCollectionDataSource: the report reads each field through these getters by
     * property name (codigo, descricao, unidade, quantidade, valor_medio, total). The class is
     * non-static, so an instance needs an enclosing RptEstimativa, as getRelatorio provides.
     */
    public class Tabela
    {

        private String codigo;
        private String descricao;
        private String unidade;
        private double quantidade;
        private double valor_medio;
        private double total;

        public String getCodigo()
        {
            return codigo;
        }

        public void setCodigo(String codigo)
        {
            this.codigo = codigo;
        }

        public String getDescricao()
        {
            return descricao;
        }

        public void setDescricao(String descricao)
        {
            this.descricao = descricao;
        }

        public String getUnidade()
        {
            return unidade;
        }

        public void setUnidade(String unidade)
        {
            this.unidade = unidade;
        }

        public double getQuantidade()
        {
            return quantidade;
        }

        public void setQuantidade(double quantidade)
        {
            this.quantidade = quantidade;
        }

        public double getValor_medio()
        {
            return valor_medio;
        }

        public void setValor_medio(double valor_medio)
        {
            this.valor_medio = valor_medio;
        }

        public double getTotal()
        {
            return total;
        }

        public void setTotal(double total)
        {
            this.total = total;
        }
    }
}
