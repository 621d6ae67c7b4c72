/*
 * Builds a Jasper quotation report covering a group of RCMS ids held in a Vector, then shows it on
 * screen or prints it. exibirRelatorio collects the purchasing contacts and agency data as header
 * parameters, and getRelatorio turns the group into an SQL IN list and maps each item row to a
 * Tabela bean. The beans fill /rpt/cotacao_rcms_grupo.jasper. Items are listed only when they have
 * no supplier quote or have a winning one.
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
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

import rcms.Global;

public class RptCotacaoRcmsGrupo {

  private Acesso acesso;
  /**
   * When true, the report opens in a viewer; when false, it is printed directly with no dialog.
   * The value must not be null, because it is unboxed in exibirRelatorio.
   */
  private Boolean ver_tela = true;
  private String id_orgao = "";
  private int id_exercicio;
  /**
   * The elements' string forms are spliced into the IN list. Example: a Vector printing as [12,
   * 15] becomes "12, 15" once the brackets are stripped.
   */
  private Vector grupo_rcms;

  public RptCotacaoRcmsGrupo(Acesso acesso, Boolean visualizar, Vector grupo_rcms, String id_orgao, int id_exercicio,
          Component parent) {
    this.acesso = acesso;
    this.ver_tela = visualizar;
    this.grupo_rcms = grupo_rcms;
    this.id_orgao = id_orgao;
    this.id_exercicio = id_exercicio;
  }

  /**
   * Runs the contact and agency lookups, builds the parameter map, then fills the report and shows
   * or prints it. Agency errors are only logged and leave those values null; report errors show an
   * error dialog.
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

    // The contact query uses Global.exercicio. Column 1 goes unused.
    String sql_contato = "SELECT RESPONSAVEL_COMPRAS, CONTATO_FORNECEDOR, COMPRAS_CONTATO1_NOME, "
            + "COMPRAS_CONTATO1_TELEFONE, COMPRAS_CONTATO1_EMAIL,\n"
            + "COMPRAS_CONTATO2_NOME, COMPRAS_CONTATO2_TELEFONE, COMPRAS_CONTATO2_EMAIL \n"
            + "FROM EXERCICIO WHERE ID_EXERCICIO = " + Global.exercicio;

    EddyDataSource.Query qry_contato = acesso.newQuery(sql_contato);
    // If no EXERCICIO row exists, every contact value keeps its empty default and both contact
    // blocks are skipped.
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
      // Only the first agency row is read. If there is none, getString throws, and the catch
      // leaves the agency values null.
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

      // Contact parameters are added only when the name is non-empty. Example: "Compras" becomes
      // "Nome: Compras"; otherwise those keys are missing from the map.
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
      // The template comes from /rpt on the classpath. A load or fill failure is caught below.
      InputStream input = getClass().getResourceAsStream("/rpt/cotacao_rcms_grupo.jasper");
      impressao = JasperFillManager.fillReport(input, parametros, ds);
      if (ver_tela) {
        // Passing false means closing the viewer does not exit the application.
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
   * Asks one question through Util.confirmado to choose where descriptions come from: the material
   * catalogue (EM.DESCRICAO) or the requisition item (IR.DESCRICAO). Rows are always ordered by
   * the chosen description column.
   */
  public List getRelatorio() {
    List lista = new ArrayList();
    String sql;

    // In both branches, the FR condition is applied in WHERE after the LEFT JOIN. An item with no
    // quote keeps its single null-joined row. An item with a winner keeps only the winner's row.
    // An item with quotes but no winner drops out.
    if (Util.confirmado("Deseja imprimir materiais com descrição para licitação?")) {
      sql = " SELECT DISTINCT R.ID_RCMS, IR.QUANTIDADE, IR.UNIDADE, \n"
              + "               IR.ID_MATERIAL, EM.DESCRICAO, FR.VALOR \n"
              + "FROM RCMS R \n"
              + "    LEFT JOIN RCMS_ITEM IR ON IR.ID_RCMS = R.ID_RCMS \n"
              + "        AND IR.ID_ORGAO = R.ID_ORGAO \n"
              + "        AND IR.ID_EXERCICIO = R.ID_EXERCICIO \n"
              + "    LEFT JOIN RCMS_FORNECE_ITEM FR ON FR.ID_REGRCMS = IR.ID_REGRCMS \n"
              + "    LEFT JOIN ESTOQUE_MATERIAL EM ON EM.ID_MATERIAL = IR.ID_MATERIAL \n"
              + "WHERE R.EXCLUIDA = 'N' "
              + "    AND R.ID_RCMS IN (" + grupo_rcms.toString().replace("[", "").replace("]", "") + ") \n"
              + "    AND R.ID_ORGAO = " + Util.quotarStr(id_orgao) + "\n"
              + "    AND R.ID_EXERCICIO = " + id_exercicio + "\n"
              // somente itens sem cotacao ou do fornecedor vencedor
              + "    AND (FR.ID_REGRCMS IS NULL OR FR.VENCEDOR = 'S') \n"
              + "ORDER BY EM.DESCRICAO ";
    } else {
      sql = " SELECT DISTINCT R.ID_RCMS, IR.QUANTIDADE, IR.UNIDADE, IR.ID_MATERIAL, \n"
              + "               IR.DESCRICAO, FR.VALOR \n"
              + "FROM RCMS R \n"
              + "    LEFT JOIN RCMS_ITEM IR ON IR.ID_RCMS = R.ID_RCMS \n"
              + "        AND IR.ID_ORGAO = R.ID_ORGAO \n"
              + "        AND IR.ID_EXERCICIO = R.ID_EXERCICIO \n"
              + "    LEFT JOIN RCMS_FORNECE_ITEM FR ON FR.ID_REGRCMS = IR.ID_REGRCMS \n"
              + "WHERE R.EXCLUIDA = 'N' \n"
              + "    AND R.ID_RCMS IN ( " + grupo_rcms.toString().replace("[", "").replace("]", "") + ") \n"
              + "    AND R.ID_ORGAO = " + Util.quotarStr(id_orgao) + "\n"
              + "    AND R.ID_EXERCICIO = " + id_exercicio + "\n"
              + "    AND (FR.ID_REGRCMS IS NULL OR FR.VENCEDOR = 'S') \n"
              + "ORDER BY IR.DESCRICAO ";
    }

    EddyDataSource.Query qry = acesso.newQuery(sql);

    // When nothing matches, the empty list is returned before iterating.
    if (qry.getRowCount() == 0) {
      return lista;
    }
    while (qry.next()) {
      Tabela tab = new Tabela();

      // Every row gets the whole group text, for example "12, 15", rather than its own R.ID_RCMS,
      // so the bean holds id_rcms as a String.
      tab.setId_rcms(grupo_rcms.toString().replace("[", "").replace("]", ""));
      tab.setDescricao(qry.getString("DESCRICAO"));
      // A null material code becomes an empty string. Other codes are formatted with the ###.####
      // mask by Util.mascarar.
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
   * This is the report row bean. The template reads its properties by getter name through
   * JRBeanCollectionDataSource, so renaming a property breaks the matching field.
   */
  public class Tabela {

    private String data;
    private String id_material;
    private String descricao;
    private String und;
    private String id_rcms;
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

    public String getId_rcms() {
      return id_rcms;
    }

    public void setId_rcms(String id_rcms) {
      this.id_rcms = id_rcms;
    }
  }

}
