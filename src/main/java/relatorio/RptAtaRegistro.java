/*
 * Builds the data and header values for a JasperReports report of ata items, one bean per row of a
 * caller-supplied query. getRelatorio walks the rows in order and turns each into a Tabela with
 * masked ata and material codes, formatted dates, supplier, unit price and a running remaining
 * balance. That balance carries an excess from one row to the next, so rows sharing a material and
 * ata must arrive adjacent in the query's order. parametrosRelatorio reads the organ's name,
 * emblem and state from CONTABIL_ORGAO over the connection taken from Acesso, then adds three
 * caller values from param_vet.
 */
package relatorio;

import componente.Acesso;
import componente.EddyDataSource;
import componente.Util;

import eddydata.modelo.abstrato.ModeloAbstratoRelatorio;

import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import rcms.Global;

public class RptAtaRegistro extends ModeloAbstratoRelatorio {

  /**
   * Connection taken from acesso in the constructor; parametrosRelatorio runs its organ lookup on
   * it.
   */
  private final Connection transacao;
  private String sql = "";
  /**
   * parametrosRelatorio reads indexes 0, 1 and 2, so the array needs at least three entries.
   */
  private final String[] param_vet;
  private final Acesso acesso;

  public RptAtaRegistro(Acesso acesso, String sql, String[] param_vet, String nomeRelatorio) {
    super(1, nomeRelatorio);

    this.acesso = acesso;
    transacao = acesso.getConexao();
    // Run unchanged by getRelatorio; it must expose ID_ATAREGISTRO, ID_MATERIAL, INICIO, TERMINO,
    // UNIDADE and VALOR by name, and columns 3, 7, 8 and 10 by position.
    this.sql = sql;
    this.param_vet = param_vet;
  }

  /**
   * Any exception while reading rows is rethrown wrapped in a RuntimeException.
   */
  private List getRelatorio() {

    try {
      String ata_anterior = "";
      String material_anterior = "";
      // Amount by which the previous row's balance went below zero; it is subtracted from the next
      // row only when that row has the same material and ata.
      double qtd_subtrair_proximo = 0.0D;

      List lista = new ArrayList();
      EddyDataSource.Query qry = acesso.newQuery(sql);
      SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
      while (qry.next()) {

        double quantidade_material = qry.getDouble(8);
        double saldo = quantidade_material;

        // A row continues the previous group only when both ids equal those remembered from the
        // last row; otherwise column 10 is subtracted from the row's own quantity to start the
        // balance.
        if (material_anterior != null && material_anterior.equals(qry.getString("ID_MATERIAL"))
          && ata_anterior != null && ata_anterior.equals(qry.getString("ID_ATAREGISTRO"))) {

          //a quantidade ja esta com saldo entao inicia com seu proprio valor menos o que sobrou da quantidade excedente
          if (qtd_subtrair_proximo > 0) {
            // Inside a group only the carried excess is subtracted, never column 10 again.
            saldo = quantidade_material - qtd_subtrair_proximo;
          }

        } else {
          //monta valor de compensacao para inicio;
          saldo -= qry.getDouble(10);
        }

        //quantidade excedente
        if (saldo < (double) 0) {
          // Example: quantity 10 minus column 10 value 25 gives -15, so the carry is 15 and the
          // balance 0; a next row of the same group with quantity 20 then gets balance 5 and carry
          // 0.
          qtd_subtrair_proximo = saldo * (double) -1;
          saldo = (double) 0;
        } else {
          // Reset so an old excess is not applied to a later row after a non-negative balance.
          qtd_subtrair_proximo = (double) 0;
        }

        Tabela tab = new Tabela();

        // Null ids are left unmasked and the bean field stays null.
        if (qry.getObject("ID_ATAREGISTRO") != null) {
          tab.setAta(Util.mascarar("####/####", qry.getString("ID_ATAREGISTRO")));
        }
        if (qry.getObject("ID_MATERIAL") != null) {
          tab.setCodMaterial(Util.mascarar("###.####", qry.getString("ID_MATERIAL")));
        }
        if (qry.getDate("INICIO") != null) {
          tab.setDtInicio(sdf.format(qry.getDate("INICIO")));
        }
        if (qry.getDate("TERMINO") != null) {
          tab.setDtTermino(sdf.format(qry.getDate("TERMINO")));
        }

        tab.setFornecedor(qry.getString(3));
        tab.setMaterial(qry.getString(7));
        tab.setQtdInicial(quantidade_material);
        tab.setUnidade(qry.getString("UNIDADE"));
        tab.setVl_unitario(qry.getDouble("VALOR"));
        // Never negative because of the clamp above.
        tab.setSaldoAtual(saldo);

        // Remembered after the row is processed so the next iteration compares against this row.
        material_anterior = qry.getString("ID_MATERIAL");
        ata_anterior = qry.getString("ID_ATAREGISTRO");

        lista.add(tab);

      }

      // An empty result still yields one blank bean, so the report gets a single row.
      if (lista.isEmpty()) {
        Tabela tab = new Tabela();
        lista.add(tab);
      }

      return lista;
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

  @Override
  protected void parametrosRelatorio(Map parametros) {

    try {
      String estado = null;
      String orgao = null;
      String sql;
      ImageIcon brasao = new ImageIcon();

      sql = "SELECT NOME, BRASAO, CIDADE, ESTADO, ENDERECO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
      byte[] brasao_bytes = null;

      ResultSet qry = transacao.createStatement().executeQuery(sql);
      qry.next();
      orgao = qry.getString(1);
      brasao_bytes = qry.getBytes(2);
      estado = qry.getString(4);
      qry.getStatement().close();
      qry.close();

      if (brasao_bytes != null) {
        // With no stored emblem, the logo parameter is the image of an ImageIcon that never had
        // one set.
        brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
      }

      parametros.put("orgao", orgao);
      parametros.put("logo", brasao.getImage());
      parametros.put("estado", estado);
      // Positions 0 to 2 of param_vet map to processo, numero and modalidade.
      parametros.put("processo", param_vet[0]);
      parametros.put("numero", param_vet[1]);
      parametros.put("modalidade", param_vet[2]);
    } catch (SQLException ex) {
      throw new RuntimeException(ex);
    }
  }

  /**
   * The caller's query runs here, each time the data source is requested.
   */
  protected JRDataSource obterFonteDados() {
    JRBeanCollectionDataSource saida = new JRBeanCollectionDataSource(getRelatorio());
    return saida;

  }

  /**
   * Report bean; the compiled report reads its fields through these getter names.
   */
  public class Tabela {

    private String ata;
    private String fornecedor;
    private String dtInicio;
    private String dtTermino;
    private String codMaterial;
    private String material;
    private Double qtdInicial;
    private String unidade;
    private Double saldoAtual;

    /*Valor unitario da Ata*/
    private Double vl_unitario;

    public String getAta() {
      return ata;
    }

    public void setAta(String ata) {
      this.ata = ata;
    }

    public String getFornecedor() {
      return fornecedor;
    }

    public void setFornecedor(String fornecedor) {
      this.fornecedor = fornecedor;
    }

    public String getDtInicio() {
      return dtInicio;
    }

    public void setDtInicio(String dtInicio) {
      this.dtInicio = dtInicio;
    }

    public String getDtTermino() {
      return dtTermino;
    }

    public void setDtTermino(String dtTermino) {
      this.dtTermino = dtTermino;
    }

    public String getCodMaterial() {
      return codMaterial;
    }

    public void setCodMaterial(String codMaterial) {
      this.codMaterial = codMaterial;
    }

    public String getMaterial() {
      return material;
    }

    public void setMaterial(String material) {
      this.material = material;
    }

    public Double getQtdInicial() {
      return qtdInicial;
    }

    public void setQtdInicial(Double qtdInicial) {
      this.qtdInicial = qtdInicial;
    }

    public String getUnidade() {
      return unidade;
    }

    public void setUnidade(String unidade) {
      this.unidade = unidade;
    }

    public Double getSaldoAtual() {
      return saldoAtual;
    }

    public void setSaldoAtual(Double saldoAtual) {
      this.saldoAtual = saldoAtual;
    }

    public Double getVl_unitario() {
      return vl_unitario;
    }

    public void setVl_unitario(Double vl_unitario) {
      this.vl_unitario = vl_unitario;
    }

  }

  public class Proponente {

    private String proponentes;

    public String getProponentes() {
      return proponentes;
    }

    public void setProponentes(String proponentes) {
      this.proponentes = proponentes;
    }

  }

  public class Vencedor {

    private String vencedores;

    public String getVencedores() {
      return vencedores;
    }

    public void setVencedores(String vencedores) {
      this.vencedores = vencedores;
    }

  }
}
