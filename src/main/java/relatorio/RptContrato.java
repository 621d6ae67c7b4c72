/*
 * Shows a contracts report in a viewer window. The constructor opens a progress dialog at once,
 * owned by the given Frame or Dialog when there is one. exibirRelatorio then runs the caller's
 * query through getRelatorio, loads the organ's name, state and emblem, fills
 * /rpt/contratos_venc.jasper from the classpath and opens JasperViewer, disposing the dialog at
 * the end. Only the Tabela list and the parameter map pass between these steps.
 */
package relatorio;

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
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

import rcms.Global;

public class RptContrato {

  private Acesso acesso;
  private DlgProgresso progress;
  private String sql = "";
  private String titulo = "Contratos";
  private String periodo;

  /**
   * Any parent that is neither a Frame nor a Dialog, null included, gives a dialog with no owner.
   */
  public RptContrato(Acesso acesso, String sql, String periodo, Component parent) {

    this.acesso = acesso;
    this.sql = sql;
    this.periodo = periodo;
    if (parent instanceof Frame) {
      progress = new DlgProgresso((Frame) parent);
    } else if (parent instanceof Dialog) {
      progress = new DlgProgresso((Dialog) parent, 0, 0);
    } else {
      progress = new DlgProgresso(null);
    }
    progress.getLabel().setText("Preparando relatório...");
    progress.setMinProgress(0);
    progress.setVisible(true);
    // Painting immediately makes the label appear before the calling thread goes on to the
    // queries.
    progress.update(progress.getGraphics());

  }

  /**
   * Columns are read by position: 1 to 5 and 7 to 10, with column 6 skipped. An empty result gives
   * an empty list.
   */
  private List getRelatorio() {

    List lista = new ArrayList();
    /*load dados*/
    System.out.println(sql);
    EddyDataSource.Query qry = acesso.newQuery(sql);
    while (qry.next()) {
      Tabela tab = new Tabela();

      // Only the number is masked; the process number is copied as text.
      tab.setNumero(Util.mascarar("####/####", qry.getString(1)));

      tab.setProcesso(qry.getString(2));
      // Each date goes through Util.parseSqlToBrDate before reaching the bean.
      tab.setDt_contrato(Util.parseSqlToBrDate(qry.getDate(3)));
      tab.setObjeto(qry.getString(4));
      tab.setTipo(qry.getString(5));
      tab.setVencedores(qry.getString(7));
      tab.setValor(qry.getDouble(8));
      tab.setDt_inicio(Util.parseSqlToBrDate(qry.getDate(9)));
      tab.setDt_termino(Util.parseSqlToBrDate(qry.getDate(10)));

      lista.add(tab);
    }

    return lista;

  }

  /**
   * Runs the query, fills the report and shows it; the progress dialog closes whether or not
   * filling succeeds.
   */
  public void exibirRelatorio() {
    String estado = null;
    String orgao = null;
    String sql_orgao;
    String setor = "Divisão de Licitações e Compras";

    List lista = getRelatorio();

    JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);

    sql_orgao = "SELECT O.NOME, O.BRASAO, O.CIDADE, O.ESTADO, O.ENDERECO, O.CNPJ "
      + "\nFROM CONTABIL_ORGAO O"
      + "\nwhere O.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
    
    System.out.println(sql_orgao);
    EddyDataSource.Query qry_orgao = this.acesso.newQuery(sql_orgao);
    byte[] brasao_bytes = null;

    // With no organ row, orgao, estado and the emblem stay null and the report still fills.
    if (qry_orgao.next()) {
      orgao = qry_orgao.getString(1);
      estado = qry_orgao.getString(4);
      brasao_bytes = qry_orgao.getBytes(2);
    }

    ImageIcon brasao = new ImageIcon();
    if (brasao_bytes != null) {
      brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
    }

    Map parametros = new HashMap();
    parametros.put("orgao", orgao);
    parametros.put("estado", estado);
    parametros.put("setor", setor);

    parametros.put("logo", brasao.getImage());
    parametros.put("empresa", Global.getRodape());
    // The printed date comes from Util.agora(), read as milliseconds by the Date constructor.
    parametros.put("data", Util.parseSqlToBrDate(new Date(Util.agora())));
    parametros.put("titulo", titulo);
    parametros.put("exercicio", String.valueOf(Global.exercicio));
    parametros.put("periodo", periodo);

    progress.getLabel().setText("Construindo relatório...");
    progress.setProgress(progress.getMaxProgress());

    // A missing resource leaves input null, which makes fillReport fail and lands in the catch
    // below.
    InputStream input = getClass().getResourceAsStream("/rpt/contratos_venc.jasper");
    JasperPrint impressao = null;
    try {
      impressao = JasperFillManager.fillReport(input, parametros, ds);
      progress.setProgress(67);
      JasperViewer viewer = new JasperViewer(impressao, false);
      viewer.setVisible(true);
    } catch (Exception e) {
      JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
      System.out.println("Falha ao gerar relatorio. " + e);
    }

    if (progress != null) {
      progress.dispose();
    }

  }

  /**
   * Report bean; the compiled report reads these getter names as its field names.
   */
  public class Tabela {

    private String numero;
    private String processo;
    private String objeto;
    private Double valor;
    private String tipo;
    private String vencedores;
    private String dt_contrato;
    private String dt_inicio;
    private String dt_termino;

    public String getNumero() {
      return numero;
    }

    public void setNumero(String numero) {
      this.numero = numero;
    }

    public String getProcesso() {
      return processo;
    }

    public void setProcesso(String processo) {
      this.processo = processo;
    }

    public String getObjeto() {
      return objeto;
    }

    public void setObjeto(String objeto) {
      this.objeto = objeto;
    }

    public Double getValor() {
      return valor;
    }

    public void setValor(Double valor) {
      this.valor = valor;
    }

    public String getTipo() {
      return tipo;
    }

    public void setTipo(String tipo) {
      this.tipo = tipo;
    }

    public String getVencedores() {
      return vencedores;
    }

    public void setVencedores(String vencedores) {
      this.vencedores = vencedores;
    }

    public String getDt_contrato() {
      return dt_contrato;
    }

    public void setDt_contrato(String dt_contrato) {
      this.dt_contrato = dt_contrato;
    }

    public String getDt_inicio() {
      return dt_inicio;
    }

    public void setDt_inicio(String dt_inicio) {
      this.dt_inicio = dt_inicio;
    }

    public String getDt_termino() {
      return dt_termino;
    }

    public void setDt_termino(String dt_termino) {
      this.dt_termino = dt_termino;
    }
  }
}
