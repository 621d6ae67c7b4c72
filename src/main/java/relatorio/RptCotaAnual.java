/*
 * Builds an annual quota report for expense records (fichas) that have CONTROLAR_COTA = 'S' in the
 * current organ and exercise, optionally limited to one parent unit. The constructor opens a
 * separate transaction and stores the month of the server clock. obterFonteDados first counts the
 * matching fichas to set the progress total, then reads them and calls comum.Funcao.getCotaRcms
 * twice per ficha, for month 12 and for the stored month, each time storing the first result
 * element minus the second. parametrosRelatorio fills the header values and labels the month
 * column with that month's name. The transaction is shared by both methods and is closed at the
 * end of obterFonteDados.
 */
package relatorio;

import componente.Acesso;
import componente.Util;

import eddydata.modelo.abstrato.ModeloAbstratoRelatorio;
import eddydata.sql.Funcao;

import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import rcms.Global;

public class RptCotaAnual extends ModeloAbstratoRelatorio {

  /**
   * Opened in the constructor; the organ lookup, the count, the detail query and the quota calls
   * all use it.
   */
  private Connection transacao;
  /**
   * Month of the server time read at construction; it picks the second quota period and names the
   * column label.
   */
  private int mes;
  private Acesso acesso;

  public RptCotaAnual(Acesso acesso) {

    super(0, "/rpt/cotas_ano.jasper");
    this.acesso = acesso;
    this.transacao = acesso.novaTransacao();

    mes = Util.getMes(Funcao.getHorarioServidor(transacao));

  }

  @Override
  protected void parametrosRelatorio(Map parametros) {
    String sql = "select NOME, BRASAO, CIDADE, ESTADO from CONTABIL_ORGAO where ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
    byte[] brasao_bytes = null;
    String orgao;
    String cidade;
    String estado;
    ResultSet qry;

    try {
      qry = this.transacao.createStatement().executeQuery(sql);
      // Reads the first organ row and takes the name, city, state and emblem bytes.
      qry.next();
      orgao = qry.getString(1);
      cidade = qry.getString(3);
      estado = qry.getString(4);
      brasao_bytes = qry.getBytes(2);
    } catch (SQLException e) {
      throw new RuntimeException(e);
    }

    ImageIcon brasao = new ImageIcon();
    if (brasao_bytes != null) {
      brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
    }

    // Uses the local clock for the printed date, while the month comes from the server.
    String usuario_data = Global.Usuario.nome + " - ";
    usuario_data += Util.parseSqlToBrDate(new Date());

    parametros.put("orgao", orgao);
    parametros.put("logo", brasao.getImage());
    parametros.put("empresa", Global.rodape);
    parametros.put("usuario_data", usuario_data);

    // Both parameters are always passed as null.
    parametros.put("secretaria", null);
    parametros.put("setor", null);
    parametros.put("estado", estado);

    parametros.put("exercicio", String.valueOf(Global.exercicio));
    parametros.put("titulo", "RELATÓRIO DE COTAS ANUAIS");

    // Example: a Global.id_unidade of blanks trims to empty, so the subtitle falls back to the
    // organ name.
    String subtitulo = Global.id_unidade != null && !Global.id_unidade.trim().isEmpty() ? getNomeUnidade() : orgao;
    parametros.put("subtitulo", subtitulo);

    parametros.put("col_mes", "SALDO " + Util.getNomeMes((byte) this.mes));

  }

  /**
   * Runs on acesso's own connection rather than on transacao.
   */
  private String getNomeUnidade() {
    String sql = "select NOME from CONTABIL_UNIDADE where ID_UNIDADE = " + Util.quotarStr(Global.id_unidade);
    return acesso.getPrimeiroValorStr(this.acesso.getConexao(), sql);
  }

  /**
   * Report bean; the compiled report reads its fields through these getter names.
   */
  public class Tabela {

    private int ficha;
    private String executora;
    private String modalidade;
    private String elemento;
    private String programa;
    private String projeto;
    private String recurso;
    private double saldo;
    private double saldo_mes;

    public int getFicha() {
      return ficha;
    }

    public void setFicha(int ficha) {
      this.ficha = ficha;
    }

    public String getExecutora() {
      return executora;
    }

    public void setExecutora(String executora) {
      this.executora = executora;
    }

    public String getModalidade() {
      return modalidade;
    }

    public void setModalidade(String modalidade) {
      this.modalidade = modalidade;
    }

    public String getElemento() {
      return elemento;
    }

    public void setElemento(String elemento) {
      this.elemento = elemento;
    }

    public String getPrograma() {
      return programa;
    }

    public void setPrograma(String programa) {
      this.programa = programa;
    }

    public String getProjeto() {
      return projeto;
    }

    public void setProjeto(String projeto) {
      this.projeto = projeto;
    }

    public String getRecurso() {
      return recurso;
    }

    public void setRecurso(String recurso) {
      this.recurso = recurso;
    }

    public double getSaldo() {
      return saldo;
    }

    public void setSaldo(double saldo) {
      this.saldo = saldo;
    }

    public double getSaldo_mes() {
      return saldo_mes;
    }

    public void setSaldo_mes(double saldo_mes) {
      this.saldo_mes = saldo_mes;
    }

  }

  protected JRDataSource obterFonteDados() {
    // Each text column joins an id and a name with one space, e.g. unit 02 and its name becomes
    // "02 name".
    String sql_select = "select FD.ID_FICHA as FICHA, UE.ID_UNIDADE || ' ' || UE.NOME as EXECUTORA, M.ID_DESPESA || ' ' || M.NOME as MODALIDADE, E.ID_DESPESA || ' ' || E.NOME as ELEMENTO, P.ID_PROGRAMA || ' ' || P.NOME as PROGRAMA, PJ.ID_PROJETO || ' ' || PJ.NOME as PROJETO, R.ID_RECURSO || ' ' || R.NOME as RECURSO ";
    // SE is the ficha's own expense, E is SE's parent and M is E's parent; UA is the parent of the
    // executing unit UE.
    String sql_corpse = "\nfrom CONTABIL_FICHA_DESPESA FD"
      + "\ninner join CONTABIL_DESPESA SE on SE.ID_REGDESPESA = FD.ID_REGDESPESA"
      + "\ninner join CONTABIL_DESPESA E on SE.ID_PARENTE = E.ID_REGDESPESA"
      + "\ninner join CONTABIL_DESPESA M on E.ID_PARENTE = M.ID_REGDESPESA"
      + "\ninner join CONTABIL_PROGRAMA P on P.ID_PROGRAMA = FD.ID_PROGRAMA and P.ID_REGFUNCAO = FD.ID_REGFUNCAO and P.ID_EXERCICIO = FD.ID_EXERCICIO"
      + "\ninner join CONTABIL_PROJETO PJ on PJ.ID_PROJETO = FD.ID_PROJETO and PJ.ID_EXERCICIO = FD.ID_EXERCICIO and PJ.ID_ORGAO = FD.ID_ORGAO"
      + "\ninner join CONTABIL_RECURSO R on R.ID_RECURSO = FD.ID_APLICACAO"
      + "\ninner join CONTABIL_UNIDADE UE on UE.ID_EXERCICIO = FD.ID_EXERCICIO and UE.ID_UNIDADE = FD.ID_UNIDADE"
      + "\ninner join CONTABIL_UNIDADE UA on UA.ID_UNIDADE = UE.ID_PARENTE and UA.ID_EXERCICIO = UE.ID_EXERCICIO"
      + "\nwhere FD.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id)
      + " and FD.ID_EXERCICIO = " + Global.exercicio
      + " and FD.CONTROLAR_COTA = 'S'";

    // This filter tests only length, without trim, so a blank id still filters here even though
    // the subtitle falls back to the organ name.
    if (Global.id_unidade != null && Global.id_unidade.length() != 0) {
      sql_corpse += " and UA.ID_UNIDADE = " + Util.quotarStr(Global.id_unidade);
    }
    String sql_orderby = "\norder by UE.ID_UNIDADE, FD.ID_FICHA";

    // Reuses the same joins and filters without ORDER BY, so the progress total matches the number
    // of detail rows.
    String sql = "select count(*)" + sql_corpse;
    try {
      ResultSet qry = this.transacao.createStatement().executeQuery(sql);
      qry.next();
      super.setQuantidadeRegistro(qry.getInt(1));
      qry.getStatement().close();

    } catch (SQLException ex) {
      throw new RuntimeException(ex);
    }

    List lista = new ArrayList();
    try {
      ResultSet qry = this.transacao.createStatement().executeQuery(sql_select + sql_corpse + sql_orderby);
      while (qry.next()) {
        Tabela t = new Tabela();

        t.setElemento(qry.getString("ELEMENTO"));
        t.setExecutora(qry.getString("EXECUTORA"));
        t.setFicha(qry.getInt("FICHA"));
        t.setModalidade(qry.getString("MODALIDADE"));
        t.setPrograma(qry.getString("PROGRAMA"));
        t.setProjeto(qry.getString("PROJETO"));
        t.setRecurso(qry.getString("RECURSO"));

        // Example: a result of {1000, 300} gives a saldo of 700; month 12 takes the whole year.
        double[] vl = comum.Funcao.getCotaRcms(transacao, Global.Orgao.id, Global.exercicio, t.getFicha(), 12, true, null);
        t.setSaldo(vl[0] - vl[1]);

        // Same calculation, but up to the month read from the server in the constructor.
        vl = comum.Funcao.getCotaRcms(transacao, Global.Orgao.id, Global.exercicio, t.getFicha(), mes, true, null);
        t.setSaldo_mes(vl[0] - vl[1]);

        lista.add(t);
        this.incrementarProgresso();
      }
      // Reached only when the loop ends without an SQLException; otherwise Util.erro reports it,
      // the transaction stays open and the rows read so far are returned.
      this.transacao.close();
    } catch (SQLException e) {
      Util.erro("Falha ao gerar relatório.", e);
    }

    JRBeanCollectionDataSource saida = new JRBeanCollectionDataSource(lista);
    return saida;
  }

}
