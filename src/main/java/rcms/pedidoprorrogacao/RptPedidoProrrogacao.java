/*
 * Produces the extension-request letter through ModeloAbstratoRelatorio from a template path,
 * positional text values and a list of Ficha. parametrosRelatorio fills the map with the organ
 * name, image and city, taken from CONTABIL_ORGAO for Global.Orgao.id. It adds the first four
 * positional values and an HTML body built from values 4 to 8 and the fichas. obterFonteDados
 * supplies one placeholder bean.
 */
package rcms.pedidoprorrogacao;

import componente.Acesso;
import componente.Util;

import eddydata.modelo.abstrato.ModeloAbstratoRelatorio;

import java.awt.Toolkit;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import rcms.Global;

public class RptPedidoProrrogacao extends ModeloAbstratoRelatorio {

    private final Acesso acesso;
    /**
     * Positions 0 to 3 become the parameters id_pedido, gestor_contrato, assunto and prefeito. In
     * the body, 8 follows "por", 4 follows "Contrato nº", 5 follows "empresa", 6 follows "objeto"
     * and 7 follows "tendo em vista que". The array therefore needs at least nine entries.
     */
    private final String[] vetor_parametros;
    private final List<Ficha> fichas;

    public RptPedidoProrrogacao(Acesso acesso, String caminho_relatorio, String[] vetor_parametros, List<Ficha> fichas) {
        super(1, caminho_relatorio);
        this.acesso = acesso;
        this.vetor_parametros = vetor_parametros;
        this.fichas = fichas;
    }

    /**
     * Lowercases the name and splits it on single spaces. Parts starting with "de" stay lowercase;
     * every other part gets its first letter uppercased. Each part is followed by a space, so
     * "SANTANA DE PARNAIBA" becomes "Santana de Parnaiba " with a trailing space.
     */
    private String capitalizaNomeCidade(String nome_cidade) {
        String nome_capitalizado = "";
        String[] partes = nome_cidade.toLowerCase().split(" ");
        for (String parte : partes) {
            if (!parte.startsWith("de")) {
                nome_capitalizado += parte.substring(0, 1).toUpperCase() + parte.substring(1, parte.length()) + " ";
            } else {
                nome_capitalizado += parte + " ";
            }

        }

        return nome_capitalizado;
    }

    @Override
    protected void parametrosRelatorio(Map parametros) {
        try {

            ImageIcon brasao = new ImageIcon();
            String sql = "SELECT NOME, BRASAO, CIDADE, ESTADO, ENDERECO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);

            String nome_orgao = null;
            String nome_cidade = null;
            byte[] brasao_bytes = null;

            // Reads only the first row, mixing access by column name with position 2 for BRASAO.
            // The statement and the result set are closed right after reading.
            ResultSet qry = acesso.getQuery(sql);
            qry.next();
            nome_orgao = qry.getString("NOME");
            nome_cidade = capitalizaNomeCidade(qry.getString("CIDADE"));
            brasao_bytes = qry.getBytes(2);
            qry.getStatement().close();
            qry.close();

            String usuario_data = Global.Usuario.nome + " - ";
            usuario_data += Util.parseSqlToBrDate(new Date());

            if (brasao_bytes != null) {
                brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
            }

            parametros.put("orgao", nome_orgao);
            parametros.put("logo", brasao.getImage());
            parametros.put("cidade", nome_cidade);
            parametros.put("id_pedido", vetor_parametros[0]);
            parametros.put("gestor_contrato", vetor_parametros[1]);
            parametros.put("assunto", vetor_parametros[2]);
            parametros.put("prefeito", vetor_parametros[3]);
            parametros.put("texto", getTextoDocumento());

        } catch (Exception ex) {
            Util.mensagemErro("Erro ao gerar arquivo");
            ex.printStackTrace();
        }
    }

    /**
     * Returns an HTML document with three paragraphs; the middle one lists the getTextoFichas
     * output, so the template field receiving "texto" must render HTML.
     */
    private String getTextoDocumento() {
        String html = "<html>\n"
                + "<head>\n"
                + "<style></style>\n"
                + "</head>\n"
                + "<body><p>&nbsp;&nbsp;&nbsp;&nbsp; Viemos, por meio deste, solicitar a prorrogação de prazo, por " + vetor_parametros[8] + ",\n"
                + "referente ao Contrato nº " + vetor_parametros[4] + "  firmado\n"
                + "entre a Prefeitura Municipal de Vila Serena e a empresa "+vetor_parametros[5]+",\n"
                + "que tem por objeto "+vetor_parametros[6]+" \n"
                + "tendo em vista que "+vetor_parametros[7]+"\n"
                + "</p><p>&nbsp;&nbsp;&nbsp;&nbsp; Os recursos indicados e os respectivos valores são:\n "
                + "<br/>" + getTextoFichas() + "</p>   "
                + "<br/> <p>&nbsp;&nbsp;&nbsp;&nbsp; Estando, pois tudo devidamente esclarecido e justificado\n "
                + "encaminhamos esta justificativa a V.Sª., para que, concordando com\n"
                + "os seus termos, promova o deferimento da mesma, autorizando o\n"
                + "Aditamento Contratual.</p>\n"
                + "<br />"
                + "</body>"
                + "</html>";

        return html;
    }

    private String getTextoFichas() {
        String texto = "";
        // Each Ficha gives one bold paragraph, with ficha and valor joined with no separator; for
        // example "F1" and "10,00" give "F110,00". An empty list yields an empty string.
        for (Ficha f : fichas) {
            texto += "<p>&nbsp;&nbsp;&nbsp;&nbsp; <font style=\"font-weight: bold\">" + f.getFicha() + f.getValor() + "</font></p>\n";
        }

        return texto;
    }

    // Single placeholder row so the report is filled once
    private List getRelatorio() {
        try {
            List lista = new ArrayList();

            Tabela tab = new Tabela();
            tab.setCampo1("ITEM PARA IMPRIMIR RELATORIO");
            lista.add(tab);

            return lista;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    protected JRDataSource obterFonteDados() {
        return new JRBeanCollectionDataSource(getRelatorio());
    }

    /**
     * Bean with a single property, campo1, read through its getter by JRBeanCollectionDataSource.
     */
    public class Tabela {

        private String campo1;

        public String getCampo1() {
            return campo1;
        }

        public void setCampo1(String campo1) {
            this.campo1 = campo1;
        }
    }
}
