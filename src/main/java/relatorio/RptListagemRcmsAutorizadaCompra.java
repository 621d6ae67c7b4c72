/*
 * Fills the /rpt/lista_rcms_autorizada_compra.jasper report by overriding two hooks of
 * ModeloAbstratoRelatorio. parametrosRelatorio puts the agency name, state, coat of arms, a
 * user-and-date stamp, the title and the year into the parameter map. obterFonteDados runs the
 * caller-supplied SQL and maps each row to a Tabela bean. Each hook opens its own connection from
 * acesso.novaTransacao, closes it in a finally block, and rethrows any failure as a
 * RuntimeException.
 */
package relatorio;

import componente.Acesso;
import componente.Util;

import eddydata.modelo.abstrato.ModeloAbstratoRelatorio;

import java.awt.Dialog;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import rcms.Global;

public class RptListagemRcmsAutorizadaCompra extends ModeloAbstratoRelatorio {

  private String titulo;
  private Acesso acesso;
  /**
   * This query is run exactly as given. Its result must expose ID_RCMS, DATA and
   * DATA_AUTORIZACAO_COMPRA columns.
   */
  private String sql;

  public RptListagemRcmsAutorizadaCompra(Dialog parent, Acesso acesso, String titulo, String sql) {
    super(-1, "/rpt/lista_rcms_autorizada_compra.jasper", parent);
    this.acesso = acesso;
    this.titulo = titulo;    
    this.sql = sql;
  }
  
  /**
   * This is the row bean read by property name: id_rcms, plus data_autorizado and data, which hold
   * dates already formatted as display strings.
   */
  public class Tabela {
    private int id_rcms;

    public int getId_rcms() {
      return id_rcms;
    }

    public void setId_rcms(int id_rcms) {
      this.id_rcms = id_rcms;
    }
    private String data_autorizado;

    public String getData_autorizado() {
      return data_autorizado;
    }

    public void setData_autorizado(String data_autorizado) {
      this.data_autorizado = data_autorizado;
    }
    private String data;

    public String getData() {
      return data;
    }

    public void setData(String data) {
      this.data = data;
    }

  }
  @Override
  protected void parametrosRelatorio(Map parametros) {
    try {

      Connection c = acesso.novaTransacao();
      try {

        // obtem dados do orgao
        String sql = "SELECT NOME, BRASAO, CIDADE, ESTADO, ENDERECO "
          + "FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);

        String orgao;
        String estado;
        byte[] brasao_bytes = null;
        try {
          ResultSet qry = c.createStatement().executeQuery(sql);
          // Only the first row is used. If there is no agency row, the read throws, and the
          // exception is rethrown wrapped, so no parameters are set.
          qry.next();
          orgao = qry.getString(1);
          brasao_bytes = qry.getBytes(2);
          String cidade = qry.getString(3);
          estado = qry.getString(4);
          String endereco = qry.getString(5);
          qry.getStatement().close();
        } catch (Exception e) {
          throw new RuntimeException(e);
        }

        ImageIcon brasao = new ImageIcon();
        if (brasao_bytes != null) {
          brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        // registra os parametros
        String usuario_data = Global.Usuario.nome+" - ";
        Date hoje = new Date();
        usuario_data = usuario_data + Util.parseSqlToBrDate(hoje);


        parametros.put("estado",estado);
        parametros.put("orgao",orgao);
        parametros.put("logo",brasao.getImage());
        parametros.put("usuario_data",usuario_data);
        parametros.put("titulo",titulo);
        parametros.put("exercicio",String.valueOf(Global.exercicio));

      } finally {
        c.close();
      }
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }


  @Override
  protected JRDataSource obterFonteDados() {
    List<Tabela> lst = new LinkedList<Tabela>();
    try {
      Connection c = acesso.novaTransacao();
      try {
      ResultSet rs = c.createStatement().executeQuery(sql);
      while (rs.next()) {
        Tabela tab = new Tabela();
        // The authorisation date is read as a Date and DATA is read as a String; both pass through
        // Util.parseSqlToBrDate.
        tab.setData_autorizado(Util.parseSqlToBrDate(rs.getDate("DATA_AUTORIZACAO_COMPRA")));
        tab.setId_rcms(rs.getInt("ID_RCMS"));
        tab.setData(Util.parseSqlToBrDate(rs.getString("DATA")));

        lst.add(tab);
      }

      // All rows are copied into the list before the connection closes, so the data source does
      // not depend on the closed ResultSet.
      return new JRBeanCollectionDataSource(lst);
      } finally {
        c.close();
      }
    } catch (Exception ex) {
      throw new RuntimeException(ex);
    }
  }

}
