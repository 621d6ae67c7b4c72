/*
 * Builds a JasperReports listing of RCMS records and their vehicles from the template
 * /rpt/listagem_rcms_veiculo.jasper. The caller supplies the row query, the title and the period.
 * parametrosRelatorio adds header values read from CONTABIL_ORGAO and Global. obterFonteDados runs
 * the row query and maps each row to a Tabela bean, expanding the plates stored in one column into
 * "plate - name" pairs. Both methods open their own transaction from Acesso, close it in a finally
 * block, and rethrow any failure as a RuntimeException.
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

public class RptListagemRcmsVeiculo extends ModeloAbstratoRelatorio
{

    private String titulo;

    private Acesso acesso;
    /**
     * SELECT run by obterFonteDados, which reads its columns by name: ID_RCMS, ID_EXERCICIO,
     * PLACA_VEICULO, DESCRICAO, DATA, UNIDADE, QUANTIDADE and VL_TOTAL.
     */
    private String sql;
    private String periodo;

    /**
     * The fields are assigned only after super(...) returns, so the base constructor cannot see
     * them; exibirProgresso runs last, once all of them are set.
     */
    public RptListagemRcmsVeiculo(Dialog parent, Acesso acesso, String titulo, String sql, String periodo)
    {
        super(1, "/rpt/listagem_rcms_veiculo.jasper", parent);
        this.acesso = acesso;
        this.titulo = titulo;
        this.sql = sql;
        this.periodo = periodo;
        exibirProgresso();
    }

    /**
     * One report row. JRBeanCollectionDataSource reads it through its getters, so the property
     * names must match the field names used in the template.
     */
    public class Tabela
    {

        private int id_rcms;
        private int id_exercicio;
        /**
         * Holds the expanded list built in obterFonteDados, such as "AAA1111 - Van; BBB2222 -
         * Truck".
         */
        private String veiculo;
        private String data_rcms;
        private String descricao;
        private String unidade;
        private double quantidade;
        private double vlTotal;

        public double getVlTotal()
        {
            return vlTotal;
        }

        public void setVlTotal(double vlTotal)
        {
            this.vlTotal = vlTotal;
        }

        public String getData_rcms()
        {
            return data_rcms;
        }

        public void setData_rcms(String data_rcms)
        {
            this.data_rcms = data_rcms;
        }

        public String getDescricao()
        {
            return descricao;
        }

        public void setDescricao(String descricao)
        {
            this.descricao = descricao;
        }

        public int getId_exercicio()
        {
            return id_exercicio;
        }

        public void setId_exercicio(int id_exercicio)
        {
            this.id_exercicio = id_exercicio;
        }

        public int getId_rcms()
        {
            return id_rcms;
        }

        public void setId_rcms(int id_rcms)
        {
            this.id_rcms = id_rcms;
        }

        public double getQuantidade()
        {
            return quantidade;
        }

        public void setQuantidade(double quantidade)
        {
            this.quantidade = quantidade;
        }

        public String getUnidade()
        {
            return unidade;
        }

        public void setUnidade(String unidade)
        {
            this.unidade = unidade;
        }

        public String getVeiculo()
        {
            return veiculo;
        }

        public void setVeiculo(String veiculo)
        {
            this.veiculo = veiculo;
        }
    }

    /**
     * Puts the header values into the template parameters: organ name, state and coat of arms from
     * CONTABIL_ORGAO, the user name with today's date, and the caller's title and period.
     */
    @Override
    protected void parametrosRelatorio(Map parametros)
    {


        try
        {
            String orgao;
            String estado;
            byte[] brasao_bytes;
            Connection c = acesso.novaTransacao();
            try
            {
                String sql = "SELECT NOME, BRASAO, CIDADE, ESTADO, ENDERECO"
                        + " FROM CONTABIL_ORGAO"
                        + " WHERE ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);

                try
                {
                    ResultSet qry = c.createStatement().executeQuery(sql);
                    // The result of next() is not checked. With no row for the current organ, the
                    // getters throw, and the error surfaces as a RuntimeException.
                    qry.next();

                    orgao = qry.getString(1);
                    brasao_bytes = qry.getBytes(2);
                    String cidade = qry.getString(3);
                    estado = qry.getString(4);
                    String endereco = qry.getString(5);
                    qry.getStatement().close();

                }
                catch (Exception e )
                {
                    throw new RuntimeException( e );
                }

                //Brasao
                ImageIcon brasao = new ImageIcon();
                // A null BRASAO leaves the icon without an image, so logo gets no picture.
                if (null != brasao_bytes)
                {
                    brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
                }

                //Usuario
                String usuario_data = Global.Usuario.nome + " - ";
                usuario_data += Util.parseSqlToBrDate(new Date());

                //setando valores
                parametros.put("estado", estado);
                parametros.put("orgao", orgao);
                parametros.put("logo", brasao.getImage());
                parametros.put("empresa", Global.entidade);
                parametros.put("usuario_data", usuario_data);
                parametros.put("titulo", titulo);
                parametros.put("periodo", periodo);
                parametros.put("exercicio", String.valueOf(Global.exercicio));

            }
            finally
            {
                c.close();
            }
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Runs the caller's query and returns one Tabela per row, in query order, wrapped in a bean
     * collection data source.
     */
    @Override
    protected JRDataSource obterFonteDados()
    {

         List<Tabela> lst = new LinkedList<Tabela>();
        try
        {
            Connection c = acesso.novaTransacao();

            try
            {
                ResultSet rs = c.createStatement().executeQuery(sql);

                while (rs.next())
                {

                    Tabela tab = new Tabela();
                    tab.setId_rcms(rs.getInt("ID_RCMS"));
                    tab.setId_exercicio(rs.getInt("ID_EXERCICIO"));

                    String veiculos = rs.getString("PLACA_VEICULO");
                    // PLACA_VEICULO holds several plates separated by ';'. A null value makes
                    // split throw, which is rethrown as a RuntimeException.
                    String placas[] = veiculos.split(";");
                    StringBuilder sb = new StringBuilder();
                    
                    for (String placa : placas)
                    {
                        // Blank pieces, such as the one after a trailing ';', are skipped and add
                        // no entry.
                        if(!placa.toString().trim().isEmpty()){
                            /**
                             * retira a máscara do campo do de seleção do veiculo
                             */
                            placa = Util.desmascarar(" \\./-", placa);
                            // Each plate costs one FROTA_VEICULO query, run on acesso.getConexao()
                            // rather than the transaction c. The lookup uses the unmasked plate,
                            // so the stored plates must match that form.
                            sql = "select NOME from FROTA_VEICULO where PLACA = "
                                    + Util.quotarStr(placa) + " and ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);

                            sb.append(placa)
                                    .append(" - ")
                                    .append(acesso.getPrimeiroValorStr(acesso.getConexao(), sql))
                                    .append("; ");
                        }
                    }
                    // Removes the final "; " separator, which is two characters long; "AAA1111 -
                    // Van; " becomes "AAA1111 - Van". When no plate was valid, the builder is
                    // empty and the vehicle is "".
                    if(sb.length() != 0){
                        sb.delete( sb.length()-2, sb.length());
                    }
                    tab.setVeiculo(sb.toString());
                    tab.setDescricao(rs.getString("DESCRICAO"));
                    tab.setData_rcms(Util.parseSqlToBrDate(rs.getString("DATA")));                   
                    tab.setUnidade(rs.getString("UNIDADE"));
                    tab.setQuantidade(rs.getDouble("QUANTIDADE"));
                    tab.setVlTotal(rs.getDouble("VL_TOTAL"));
                    
                    lst.add(tab);
                }
                // Progress advances once for the whole query, not once per row.
                incrementarProgresso();
                return new JRBeanCollectionDataSource(lst);
            }
            finally
            {
                c.close();
            }
        }
        catch (Exception ex)
        {
            throw new RuntimeException(ex);
        }
    }
}
