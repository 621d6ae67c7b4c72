/*
 * Builds a Jasper quotation report for one RCMS record and either shows it on screen or prints it.
 * exibirRelatorio first gathers the header values with three lookups: purchasing contacts from
 * EXERCICIO, agency details from CONTABIL_ORGAO, and the destination name through RCMS. It then
 * calls getRelatorio, which asks the user two yes/no questions, runs the item query and turns each
 * row into a Tabela bean. The beans feed a JRBeanCollectionDataSource, and the header values
 * become parameters when /rpt/cotacao_rcms.jasper is filled. The ver_tela flag set at construction
 * chooses between the viewer and the printer.
 */
package relatorio;

import componente.Acesso;
import componente.EddyDataSource;
import componente.Util;

import java.awt.Component;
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

import rcms.Global;

public class RptCotacaoRcms {

  private Acesso acesso;
  /**
   * When true, the filled report opens in a JasperViewer window; when false, it goes straight to
   * the printer with no print dialog. The constructor's visualizar argument must not be null,
   * because it is unboxed in exibirRelatorio.
   */
  private Boolean ver_tela = true;
  /**
   * These identify the requisition whose items getRelatorio lists. id_orgao is quoted with
   * Util.quotarStr, and the two ints are concatenated into the SQL as they are.
   */
  private String id_orgao = "";
  private int id_exercicio;
  private int id_rcms;

  /**
   * The constructor only stores the keys and the mode; no query runs until exibirRelatorio is
   * called.
   */
  public RptCotacaoRcms(Acesso acesso, Boolean visualizar, int id_rcms, String id_orgao, int id_exercicio,
          Component parent) {
    this.acesso = acesso;
    this.ver_tela = visualizar;
    this.id_rcms = id_rcms;
    this.id_orgao = id_orgao;
    this.id_exercicio = id_exercicio;
  }

  /**
   * All queries, prompts and report filling run on the calling thread, one after another. Agency
   * and destination lookup failures are only logged, which leaves those parameters null. A failure
   * while loading, filling, viewing or printing the report shows an error dialog.
   */
  public void exibirRelatorio() {
    String cidade = null;
    String endereco = null;
    String setor = null;
    String estado = null;
    String orgao = null;
    String nome_contato = "";
    String fone = null;
    String fax = null;
    String email = null;
    String nome_contato1 = "";
    String fone_contato1 = "";
    String email_contato1 = "";
    String nome_contato2 = "";
    String fone_contato2 = "";
    String email_contato2 = "";
    String destino = null;

    // The contact lookup filters on Global.exercicio, not on the id_exercicio passed to the
    // constructor, so the two values can differ. Column 1 is never read.
    String sql_contato = "SELECT RESPONSAVEL_COMPRAS, CONTATO_FORNECEDOR, COMPRAS_CONTATO1_NOME, "
            + "COMPRAS_CONTATO1_TELEFONE, COMPRAS_CONTATO1_EMAIL,\n"
            + "COMPRAS_CONTATO2_NOME, COMPRAS_CONTATO2_TELEFONE, COMPRAS_CONTATO2_EMAIL \n"
            + "FROM EXERCICIO WHERE ID_EXERCICIO = " + Global.exercicio;
    EddyDataSource.Query qry_contato = acesso.newQuery(sql_contato);
    // If no EXERCICIO row exists, the contact strings keep their empty-string defaults, so neither
    // contact block below is added to the parameters.
    if (qry_contato.next()) {
      nome_contato = qry_contato.getString(2);
      nome_contato1 = qry_contato.getString(3);
      fone_contato1 = qry_contato.getString(4);
      email_contato1 = qry_contato.getString(5);
      nome_contato2 = qry_contato.getString(6);
      fone_contato2 = qry_contato.getString(7);
      email_contato2 = qry_contato.getString(8);
    }

    // obtem dados do orgao
    String sql = "SELECT NOME, BRASAO, CIDADE, ESTADO, ENDERECO, TELEFONE, FAX, EMAIL "
            + "FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
    ResultSet qry = acesso.getQuery(sql);
    byte[] brasao_bytes = null;
    try {
      // Only the first row is read. If there is none, getString throws, and the catch leaves every
      // agency value null.
      qry.next();
      orgao = qry.getString(1);
      brasao_bytes = qry.getBytes(2);
      cidade = qry.getString(3);
      estado = qry.getString(4);
      endereco = qry.getString(5);
      fone = qry.getString(6);
      fax = qry.getString(7);
      email = qry.getString(8);
    } catch (Exception e) {
      System.out.println("Falha ao obter orgao. " + e);
    }
    // obtem o destino
    String sql_destino = "SELECT DISTINCT E.NOME FROM ESTOQUE_DESTINO E\n"
            + "INNER JOIN RCMS R ON R.ID_DESTINO = E.ID_DESTINO \n"
            + "WHERE R.ID_RCMS = " + id_rcms + "\n"
            + "AND R.ID_EXERCICIO = " + Global.exercicio + "\n"
            + "AND R.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
    // DISTINCT reduces the join to distinct destination names; if more than one remains, only the
    // first becomes the destino parameter.
    qry = acesso.getQuery(sql_destino);
    try {
      qry.next();
      destino = qry.getString(1);
    } catch (Exception e) {
      System.out.println("Falha ao obter destino. " + e);
    }

    ImageIcon brasao = new ImageIcon();
    if (brasao_bytes != null) {
      brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
    }

    // obtem o nome do usuario atual e a data do sistema
    String usuario_data = Global.Usuario.nome + " - ";
    Date hoje = new Date();
    usuario_data = usuario_data + Util.parseSqlToBrDate(hoje);

    // Obtem dados para gerar o relatorio
    List lista = getRelatorio();
    // registra o datasorce
    JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);
    // registra os parametros
    Map parametros = new HashMap();
    parametros.put("orgao", orgao);
    parametros.put("exercicio", String.valueOf(Global.exercicio));
    parametros.put("nome_contato", nome_contato);
    parametros.put("fone", fone);
    parametros.put("fax", fax);
    parametros.put("email", email);
    parametros.put("destino", destino);
    // lista do contato
    if (nome_contato1 != null && !nome_contato1.equals("")) {

      // Each contact block is added only when its name is non-empty; otherwise those keys are
      // absent from the map. Example: a name of "Compras" becomes the parameter value "Nome:
      // Compras".
      parametros.put("nome_contato1", "Nome: " + nome_contato1);
      parametros.put("fone_contato1", "Fone: " + fone_contato1);
      parametros.put("email_contato1", "E-Mail: " + email_contato1);

    }
    if (nome_contato2 != null && !nome_contato2.equals("")) {
      parametros.put("nome_contato2", "Nome: " + nome_contato2);
      parametros.put("fone_contato2", "Fone: " + fone_contato2);
      parametros.put("email_contato2", "E-Mail: " + email_contato2);
    }

    // gera o relatorio
    JasperPrint impressao = null;
    try {
      // The compiled template is loaded from /rpt on the classpath. Any failure to find or fill it
      // lands in the catch below.
      InputStream input = getClass().getResourceAsStream("/rpt/cotacao_rcms.jasper");
      impressao = JasperFillManager.fillReport(input, parametros, ds);
      if (ver_tela) {
        // The false argument means that closing the viewer window does not exit the application.
        JasperViewer viewer = new JasperViewer(impressao, false);
        viewer.setVisible(true);
      } else {
        JasperPrintManager.printReport(impressao, false);
      }
    } catch (Exception e) {
      JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
      System.out.println("Falha ao gerar relatorio. " + e);
    }
  }

  /**
   * Before querying, this asks two questions through Util.confirmado. The first picks whether
   * descriptions come from the material catalogue (EM.DESCRICAO) or from the requisition item
   * (IR.DESCRICAO). The second replaces the default order by FR.ID_REGRCMS with order by
   * IR.DESCRICAO. Calling it therefore always shows both dialogs.
   */
  public List getRelatorio() {
    List lista = new ArrayList();
    String sql = "";
    String order = "\nORDER BY FR.ID_REGRCMS ";

    // The LEFT JOINs keep a requisition that has no items, as one row whose item columns are null.
    // No FR column is selected, so DISTINCT folds together the repeated rows the supplier join
    // produces for the same item.
    if (Util.confirmado("Deseja imprimir materiais com descrição para licitação?")) {
      sql = " SELECT DISTINCT R.ID_RCMS, R.DATA, \n"
              + "IR.QUANTIDADE, IR.UNIDADE, IR.ID_MATERIAL, EM.DESCRICAO\n"
              + "FROM RCMS R \n"
              + "LEFT JOIN RCMS_ITEM IR ON IR.ID_RCMS = R.ID_RCMS AND IR.ID_ORGAO = R.ID_ORGAO AND IR.ID_EXERCICIO = R.ID_EXERCICIO\n"
              + "LEFT JOIN RCMS_FORNECE_ITEM FR ON FR.ID_REGRCMS = IR.ID_REGRCMS \n"
              + "LEFT JOIN ESTOQUE_MATERIAL EM ON EM.ID_MATERIAL = IR.ID_MATERIAL \n"
              + "WHERE R.EXCLUIDA = 'N' \n"
              + "AND R.ID_RCMS = " + id_rcms + "\n"
              + "AND R.ID_ORGAO = " + Util.quotarStr(id_orgao) + "\n"
              + "AND R.ID_EXERCICIO = " + id_exercicio;
    } else {
      sql = " SELECT DISTINCT R.ID_RCMS, R.DATA, \n"
              + "IR.QUANTIDADE, IR.UNIDADE, IR.ID_MATERIAL, IR.DESCRICAO\n"
              + "FROM RCMS R \n"
              + "LEFT JOIN RCMS_ITEM IR ON IR.ID_RCMS = R.ID_RCMS AND IR.ID_ORGAO = R.ID_ORGAO AND IR.ID_EXERCICIO = R.ID_EXERCICIO\n"
              + "LEFT JOIN RCMS_FORNECE_ITEM FR ON FR.ID_REGRCMS = IR.ID_REGRCMS \n"
              + "WHERE R.EXCLUIDA = 'N' AND R.ID_RCMS = " + id_rcms + "\n"
              + "AND R.ID_ORGAO = " + Util.quotarStr(id_orgao) + "\n"
              + "AND R.ID_EXERCICIO = " + id_exercicio;
    }
    if (Util.confirmado("Deseja ordenar os itens por ordem alfabética?")) {
      order = "\nORDER BY IR.DESCRICAO";

    }
    System.out.println(sql+order);
    EddyDataSource.Query qry = acesso.newQuery(sql + order);

    // With no matching row, the empty list is returned without iterating.
    if (qry.getRowCount() == 0) {
      return lista;
    }
    while (qry.next()) {
      Tabela tab = new Tabela();

      // DATA is read as a string and converted to the Brazilian display format by
      // Util.parseSqlToBrDate.
      tab.setData(Util.parseSqlToBrDate(qry.getString("DATA")));
      tab.setId_rcms(qry.getInt("ID_RCMS"));
      tab.setDescricao(qry.getString("DESCRICAO"));
      // A null material code becomes an empty string. Any other code is formatted with the
      // ###.#### mask through Util.mascarar.
      if (qry.getString("ID_MATERIAL") == null) {
        tab.setId_material("");
      } else {
        tab.setId_material(Util.mascarar("###.####", qry.getString("ID_MATERIAL")));
      }
      tab.setUnd(qry.getString("UNIDADE"));
      tab.setQuantidade(qry.getDouble("QUANTIDADE"));
      tab.setValorUnit(0);

      lista.add(tab);

    }
    return lista;
  }

  /**
   * This is the row bean for the report. JRBeanCollectionDataSource reads values through the
   * getters, so each property name must match a field name in the template. As a non-static inner
   * class, it is created through an enclosing instance, as getRelatorio does.
   */
  public class Tabela {

    private String data;
    private String id_material;
    private String descricao;
    private String und;
    private int id_rcms;
    private double quantidade;
    private double valorUnit;

    public String getData() {
      return data;
    }

    public void setData(String data) {
      this.data = data;
    }

    public String getDescricao() {
      return descricao;
    }

    public void setDescricao(String descricao) {
      this.descricao = descricao;
    }

    public String getId_material() {
      return id_material;
    }

    public void setId_material(String id_material) {
      this.id_material = id_material;
    }

    public int getId_rcms() {
      return id_rcms;
    }

    public void setId_rcms(int id_rcms) {
      this.id_rcms = id_rcms;
    }

    public double getQuantidade() {
      return quantidade;
    }

    public void setQuantidade(double quantidade) {
      this.quantidade = quantidade;
    }

    public String getUnd() {
      return und;
    }

    public void setUnd(String und) {
      this.und = und;
    }

    public double getValorUnit() {
      return valorUnit;
    }

    public void setValorUnit(double valorUnit) {
      this.valorUnit = valorUnit;
    }
  }

}
