// Stand-in for the maker's comum.Funcao (not served by any registry): the stock, cota, dotação, empenho and RCMS
// status computations the program asks for, each answered from the database.
package comum;

import componente.Acesso;
import componente.EddyListModel;
import componente.Util;

import eddydata.modelo.janela.DlgLista;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

public class Funcao {

    public enum StatusRCMS {
        EXCLUIDA, AGUARDANDO_GABINETE, ENCAMINHADO_GABINETE, AUTORIZADA, PENDENTE, ENCAMINHADO_COMPRAS, NAO_AUTORIZADA
    }

    private static final Date SEM_LIMITE = Date.valueOf("9999-12-31");

    // Total of one RCMS (alias R): its winning quotes less its discount, 0 without winners (as RCMS.java's grid).
    private static final String TOTAL_RCMS = "coalesce((select sum(RFI.VALOR) from RCMS_FORNECE_ITEM RFI "
            + "where RFI.ID_RCMS = R.ID_RCMS and RFI.ID_ORGAO = R.ID_ORGAO and RFI.ID_EXERCICIO = R.ID_EXERCICIO "
            + "and RFI.VENCEDOR = 'S') - coalesce(R.VL_DESCONTO, 0), 0)";

    // RCMS of one ficha (parameters: ficha, órgão, exercício, RCMS left out) that are not excluded nor mere price
    // quotations for a bidding process.
    private static final String RCMS_DA_FICHA = "select sum(" + TOTAL_RCMS + ") from RCMS R where R.ID_FICHA = ? "
            + "and R.ID_ORGAO = ? and R.ID_EXERCICIO = ? and R.ID_RCMS <> ? and R.EXCLUIDA = 'N' ";

    private static List<Object[]> consultar(Connection c, String sql, Object... parametros) {
        try (PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < parametros.length; i++) {
                ps.setObject(i + 1, parametros[i]);
            }
            List<Object[]> linhas = new ArrayList<>();
            try (ResultSet rs = ps.executeQuery()) {
                int n = rs.getMetaData().getColumnCount();
                while (rs.next()) {
                    Object[] linha = new Object[n];
                    for (int i = 0; i < n; i++) {
                        linha[i] = rs.getObject(i + 1);
                    }
                    linhas.add(linha);
                }
            }
            return linhas;
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    private static Object primeiro(Connection c, String sql, Object... parametros) {
        List<Object[]> linhas = consultar(c, sql, parametros);
        return linhas.isEmpty() ? null : linhas.get(0)[0];
    }

    private static double valor(Connection c, String sql, Object... parametros) {
        return Util.extrairDouble(primeiro(c, sql, parametros));
    }

    private static Date dataSql(String literal) {
        return literal == null ? SEM_LIMITE : Date.valueOf(literal.replace("'", "").trim());
    }

    private static Integer semRcms(Integer id_rcms) {
        return id_rcms == null ? -1 : id_rcms;
    }

    /** Competência (ano * 100 + mês) of the database server's date, e.g. 202405. */
    public static int getCompetenciaHoje(Acesso acesso) {
        java.util.Date hoje = acesso.getHorarioServidor();
        return Util.getAno(hoje) * 100 + Util.getMes(hoje);
    }

    /** Current stock balance of a material (ESTOQUE_SALDO.SALDO) in one stock or, with -1, in all; the table keeps no exercício. */
    public static double getSaldoMaterial(Connection c, String id_material, int id_estoque, int id_exercicio, String id_orgao) {
        return valor(c, "select sum(S.SALDO) from ESTOQUE_SALDO S where S.ID_MATERIAL = ? and (S.ID_ESTOQUE = ? or ? = -1)",
                id_material, id_estoque, id_estoque);
    }

    /** Cota adjustment (RCMS_AJUSTE_COTA.VALOR) of one ficha in one month. */
    public static double getAjusteCotaRcms(Connection c, String id_orgao, int id_exercicio, int id_ficha, int mes) {
        return valor(c, "select sum(VALOR) from RCMS_AJUSTE_COTA where ID_ORGAO = ? and ID_EXERCICIO = ? and ID_FICHA = ? and MES = ?",
                id_orgao, id_exercicio, id_ficha, mes);
    }

    /**
     * {cota, used} of a ficha: the cota is a twelfth of CONTABIL_FICHA_DESPESA.VL_COTA per month; used is the total of
     * the ficha's RCMS dated in those months (id_rcms, when given, left out) plus those months' RCMS_AJUSTE_COTA, which
     * AjusteCota takes off the saldo. With anual the months 1 to mes are summed, otherwise mes alone.
     */
    public static double[] getCotaRcms(Connection c, String id_orgao, int id_exercicio, int id_ficha, int mes, boolean anual, Integer id_rcms) {
        int inicio = anual ? 1 : mes;
        double cota = valor(c, "select VL_COTA from CONTABIL_FICHA_DESPESA where ID_ORGAO = ? and ID_EXERCICIO = ? and ID_FICHA = ?",
                id_orgao, id_exercicio, id_ficha) * (mes - inicio + 1) / 12;
        double ajuste = valor(c, "select sum(VALOR) from RCMS_AJUSTE_COTA where ID_ORGAO = ? and ID_EXERCICIO = ? and ID_FICHA = ? "
                + "and MES between ? and ?", id_orgao, id_exercicio, id_ficha, inicio, mes);
        return new double[]{cota, usadoNosMeses(c, id_orgao, id_exercicio, id_ficha, inicio, mes, id_rcms) + ajuste};
    }

    private static double usadoNosMeses(Connection c, String id_orgao, int id_exercicio, int id_ficha, int inicio, int fim, Integer id_rcms) {
        return valor(c, RCMS_DA_FICHA + "and coalesce(R.COTACAO_PROCESSO, 'N') <> 'S' and extract(month from R.DATA) between ? and ?",
                id_ficha, id_orgao, id_exercicio, semRcms(id_rcms), inicio, fim);
    }

    /**
     * {forecast, used} up to a month when no cota is kept: the forecast spreads the updated dotação (orçada plus credits
     * less annulments) evenly over the year and takes months 1 to mes; used is the ficha's RCMS of those months.
     */
    public static double[] getPrevisaoDespesaRcms(Acesso acesso, String id_orgao, int id_exercicio, int id_ficha, int mes, Integer id_rcms) {
        Connection c = acesso.getConexao();
        double dotacao = dotacaoAtualizada(c, id_orgao, id_exercicio, id_ficha);
        return new double[]{dotacao * mes / 12, usadoNosMeses(c, id_orgao, id_exercicio, id_ficha, 1, mes, id_rcms)};
    }

    private static double dotacaoAtualizada(Connection c, String id_orgao, int id_exercicio, int id_ficha) {
        return getOrcada(c, id_ficha, id_exercicio, id_orgao) + getCredito(c, id_orgao, id_exercicio, id_ficha)
                + getCreditoTransf(c, id_orgao, id_exercicio, id_ficha) + getAnulacao(c, id_orgao, id_exercicio, id_ficha)
                + getAnulacaoTransf(c, id_orgao, id_exercicio, id_ficha) + getSaldoCreditoEspecial(c, id_orgao, id_exercicio, id_ficha);
    }

    /**
     * {updated dotação, committed} of a ficha at a date (dd/mm/yyyy): committed is reserves, empenhos, OFs not yet
     * empenhadas and open RCMS up to that date (id_rcms, when given, left out).
     */
    public static double[] getOrcadaDespesaRcms(Acesso acesso, String id_orgao, int id_exercicio, int id_ficha, String data, Integer id_rcms) {
        Connection c = acesso.getConexao();
        Date d = Util.brToJavaDate(data);
        String literal = d == null ? null : d.toString();
        double comprometido = getReserva(acesso, id_orgao, id_exercicio, id_ficha, literal, false, false)
                + getVlEmpenhado(acesso, id_orgao, id_exercicio, id_ficha, literal)
                + getVlCompraAberto(c, id_orgao, id_exercicio, id_ficha, literal)
                + getVlRcmsAberto(c, id_orgao, id_exercicio, id_ficha, literal, true, id_rcms == null ? -1 : id_rcms);
        return new double[]{dotacaoAtualizada(c, id_orgao, id_exercicio, id_ficha), comprometido};
    }

    /** Initial dotação of a ficha: CONTABIL_FICHA_DESPESA.VL_ORCADA. */
    public static double getOrcada(Connection c, int id_ficha, int id_exercicio, String id_orgao) {
        return valor(c, "select VL_ORCADA from CONTABIL_FICHA_DESPESA where ID_FICHA = ? and ID_EXERCICIO = ? and ID_ORGAO = ?",
                id_ficha, id_exercicio, id_orgao);
    }

    // Sum of the ficha's CONTABIL_CREDITO rows of one kind, with the given sign.
    private static double credito(Connection c, String id_orgao, int id_exercicio, int id_ficha, String tipo, int sinal) {
        return sinal * valor(c, "select sum(abs(VALOR)) from CONTABIL_CREDITO where ID_ORGAO = ? and ID_EXERCICIO = ? and ID_FICHA = ? and TIPO = ?",
                id_orgao, id_exercicio, id_ficha, tipo);
    }

    /** Supplementary credits of a ficha (CONTABIL_CREDITO, TIPO 'S'). */
    public static double getCredito(Connection c, String id_orgao, int id_exercicio, int id_ficha) {
        return credito(c, id_orgao, id_exercicio, id_ficha, "S", 1);
    }

    /** Credits received by transfer from other fichas (CONTABIL_CREDITO, TIPO 'T'). */
    public static double getCreditoTransf(Connection c, String id_orgao, int id_exercicio, int id_ficha) {
        return credito(c, id_orgao, id_exercicio, id_ficha, "T", 1);
    }

    /** Annulments of dotação (CONTABIL_CREDITO, TIPO 'A'), as a negative value to be added. */
    public static double getAnulacao(Connection c, String id_orgao, int id_exercicio, int id_ficha) {
        return credito(c, id_orgao, id_exercicio, id_ficha, "A", -1);
    }

    /** Dotação transferred out to other fichas (CONTABIL_CREDITO, TIPO 'R'), as a negative value to be added. */
    public static double getAnulacaoTransf(Connection c, String id_orgao, int id_exercicio, int id_ficha) {
        return credito(c, id_orgao, id_exercicio, id_ficha, "R", -1);
    }

    /** Special credits opened for the ficha (CONTABIL_CREDITO, TIPO 'E'). */
    public static double getSaldoCreditoEspecial(Connection c, String id_orgao, int id_exercicio, int id_ficha) {
        return credito(c, id_orgao, id_exercicio, id_ficha, "E", 1);
    }

    /** Empenhado on a ficha up to a date (SQL literal): EMO empenhos less their EOA annulments. */
    public static double getVlEmpenhado(Acesso acesso, String id_orgao, int id_exercicio, int id_ficha, String data) {
        return valor(acesso.getConexao(), "select sum(case when E.TIPO_DESPESA = 'EOA' then -abs(E.VALOR) else E.VALOR end) "
                + "from CONTABIL_EMPENHO E where E.ID_FICHA = ? and E.ID_ORGAO = ? and E.ID_EXERCICIO = ? "
                + "and E.TIPO_DESPESA in ('EMO', 'EOA') and E.DATA <= ?", id_ficha, id_orgao, id_exercicio, dataSql(data));
    }

    /** Empenhado on a ficha in the whole exercício. */
    public static double getVlEmpenhado(Acesso acesso, String id_orgao, int id_exercicio, int id_ficha) {
        return getVlEmpenhado(acesso, id_orgao, id_exercicio, id_ficha, null);
    }

    /** Value of the ficha's OFs (COMPRA_ITEM.VALOR of non-excluded COMPRA of its RCMS) up to a date that no empenho took up yet. */
    public static double getVlCompraAberto(Connection c, String id_orgao, int id_exercicio, int id_ficha, String data) {
        return valor(c, "select sum(CI.VALOR) from COMPRA C "
                + "inner join COMPRA_ITEM CI on CI.ID_COMPRA = C.ID_COMPRA and CI.ID_ORGAO = C.ID_ORGAO and CI.ID_EXERCICIO = C.ID_EXERCICIO "
                + "inner join RCMS R on R.ID_RCMS = C.ID_RCMS and R.ID_ORGAO = C.ID_ORGAO and R.ID_EXERCICIO = C.ID_EXERCICIO "
                + "where R.ID_FICHA = ? and C.ID_ORGAO = ? and C.ID_EXERCICIO = ? and C.EXCLUIDA = 'N' and C.DATA <= ? "
                + "and not exists (select 1 from CONTABIL_EMPENHO E where E.ID_COMPRA = C.ID_COMPRA and E.ID_ORGAO = C.ID_ORGAO "
                + "and E.ID_EXERCICIO = C.ID_EXERCICIO)", id_ficha, id_orgao, id_exercicio, dataSql(data));
    }

    /** Open OF value of a ficha in the whole exercício. */
    public static double getVlCompraAberto(Acesso acesso, String id_orgao, int id_exercicio, int id_ficha) {
        return getVlCompraAberto(acesso.getConexao(), id_orgao, id_exercicio, id_ficha, null);
    }

    /**
     * Total of the ficha's open RCMS up to a date: not excluded, not written off and without a live OF; price
     * quotations for a bidding process are left out when ignorarCotacaoProcesso, and so is the RCMS id_rcms.
     */
    public static double getVlRcmsAberto(Connection c, String id_orgao, int id_exercicio, int id_ficha, String data, boolean ignorarCotacaoProcesso, int id_rcms) {
        return valor(c, RCMS_DA_FICHA + "and R.DATA <= ? and coalesce(R.BAIXA, 'N') <> 'S' "
                + (ignorarCotacaoProcesso ? "and coalesce(R.COTACAO_PROCESSO, 'N') <> 'S' " : "")
                + "and not exists (select 1 from COMPRA C where C.ID_RCMS = R.ID_RCMS and C.ID_ORGAO = R.ID_ORGAO "
                + "and C.ID_EXERCICIO = R.ID_EXERCICIO and C.EXCLUIDA = 'N')", id_ficha, id_orgao, id_exercicio, id_rcms, dataSql(data));
    }

    /** Open RCMS total of a ficha in the whole exercício. */
    public static double getVlRcmsAberto(Acesso acesso, String id_orgao, int id_exercicio, int id_ficha) {
        return getVlRcmsAberto(acesso.getConexao(), id_orgao, id_exercicio, id_ficha, null, true, -1);
    }

    /**
     * Dotação reserved on a ficha up to a date (CONTABIL_RESERVA.VALOR): reserves already turned into an empenho are
     * left out unless incluirEmpenhadas; with validarReserva a reserve made for an RCMS counts only while that RCMS is
     * not excluded.
     */
    public static double getReserva(Acesso acesso, String id_orgao, int id_exercicio, int id_ficha, String data, boolean incluirEmpenhadas, boolean validarReserva) {
        return valor(acesso.getConexao(), "select sum(RS.VALOR) from CONTABIL_RESERVA RS where RS.ID_ORGAO = ? and RS.ID_EXERCICIO = ? "
                + "and RS.ID_FICHA = ? and RS.DATA <= ?" + (incluirEmpenhadas ? "" : " and RS.ID_REGEMPENHO is null")
                + (validarReserva ? " and not exists (select 1 from RCMS R where R.ID_RCMS = RS.ID_RCMS and R.ID_ORGAO = RS.ID_ORGAO "
                + "and R.ID_EXERCICIO = RS.ID_EXERCICIO and R.EXCLUIDA = 'S')" : ""), id_orgao, id_exercicio, id_ficha, dataSql(data));
    }

    /** Sub-empenho kind of an empenho kind: EMO gives SEO, EMR gives SER; any other kind is its own. */
    public static String getTipoDespesaSubEmpenho(String tipo_despesa) {
        return "EMO".equals(tipo_despesa) ? "SEO" : "EMR".equals(tipo_despesa) ? "SER" : tipo_despesa;
    }

    /**
     * Empenhado balance of one empenho (CONTABIL_EMPENHO.ID_REGEMPENHO): its value less its annulments, the rows of
     * the same ID_EMPENHO whose kind is E + the kind's last letter + A (EOA for EMO, ERA for EMR).
     */
    public static double getSaldoEmpenhado(Acesso acesso, int id_regempenho) {
        return valor(acesso.getConexao(), "select E.VALOR - coalesce((select sum(abs(A.VALOR)) from CONTABIL_EMPENHO A "
                + "where A.ID_EMPENHO = E.ID_EMPENHO and A.ID_ORGAO = E.ID_ORGAO and A.ID_EXERCICIO = E.ID_EXERCICIO "
                + "and A.TIPO_DESPESA = 'E' || substring(E.TIPO_DESPESA from 3 for 1) || 'A'), 0) "
                + "from CONTABIL_EMPENHO E where E.ID_REGEMPENHO = ?", id_regempenho);
    }

    /** Suggests an aplicação when no database is at hand: selects the combo's only item when it holds just one. */
    public static void sugerirAplicacao(String id_despesa, JComboBox txtAplicacao) {
        if (txtAplicacao.getItemCount() == 1) {
            txtAplicacao.setSelectedIndex(0);
        }
    }

    /**
     * Suggests an aplicação: selects the plan account (ID_REGPLANO) the latest liquidação of the exercício used for an
     * empenho of the same subelemento (ID_DESPESA). The given transaction is closed.
     */
    public static void sugerirAplicacao(Connection c, String id_despesa, JComboBox txtAplicacao, int id_exercicio) {
        try {
            Object id = primeiro(c, "select first 1 L.ID_APLICACAO13 from CONTABIL_LIQUIDACAO L "
                    + "inner join CONTABIL_EMPENHO E on E.ID_REGEMPENHO = L.ID_REGEMPENHO "
                    + "inner join CONTABIL_DESPESA SE on SE.ID_REGDESPESA = E.ID_SUBELEMENTO "
                    + "where SE.ID_DESPESA = ? and E.ID_EXERCICIO = ? and L.ID_APLICACAO13 is not null "
                    + "order by L.DATA desc, L.ID_REGEMPENHO desc", id_despesa, id_exercicio);
            if (id != null) {
                Util.selecionarItemCombo(Util.extrairStr(id), txtAplicacao);
            } else {
                sugerirAplicacao(id_despesa, txtAplicacao);
            }
        } finally {
            try {
                c.close();
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
        }
    }

    /** Whether the accounting month is closed: mes at or before CONTABIL_PARAMETRO.MES_ENCERRADO of the órgão and exercício. */
    public static boolean mesEncerradoContabil(Acesso acesso, String id_orgao, int id_exercicio, int mes) {
        return mes <= Util.extrairInteiro(primeiro(acesso.getConexao(), "select MES_ENCERRADO from CONTABIL_PARAMETRO "
                + "where ID_ORGAO = ? and ID_EXERCICIO = ?", id_orgao, id_exercicio));
    }

    /** Whether the supplier is authorised: FORNECEDOR.AUTORIZADO = 'S'. */
    public static boolean isFornecedorAutorizado(Acesso acesso, int id_fornecedor, String id_orgao) {
        return "S".equals(Util.extrairStr(primeiro(acesso.getConexao(), "select AUTORIZADO from FORNECEDOR where ID_FORNECEDOR = ? and ID_ORGAO = ?",
                id_fornecedor, id_orgao)));
    }

    private static Object[] rcms(Connection c, int id_rcms, String id_orgao, int id_exercicio, String colunas) {
        List<Object[]> l = consultar(c, "select " + colunas + " from RCMS where ID_RCMS = ? and ID_ORGAO = ? and ID_EXERCICIO = ?",
                id_rcms, id_orgao, id_exercicio);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Whether the RCMS is excluded: RCMS.EXCLUIDA = 'S'. */
    public static boolean rcmsExcluida(Connection c, int id_rcms, String id_orgao, int id_exercicio) {
        Object[] r = rcms(c, id_rcms, id_orgao, id_exercicio, "EXCLUIDA");
        return r != null && "S".equals(r[0]);
    }

    /** Whether the RCMS was restored after an exclusion: cancelled (SITUACAO 'CANCELADA') but no longer excluded. */
    public static boolean rcmsEstornada(Connection c, int id_rcms, String id_orgao, int id_exercicio) {
        Object[] r = rcms(c, id_rcms, id_orgao, id_exercicio, "SITUACAO, EXCLUIDA");
        return r != null && "CANCELADA".equals(r[0]) && "N".equals(r[1]);
    }

    /**
     * Status of an RCMS from its flags, in the precedence of the RCMS grid's colours: excluded, awaiting the cabinet,
     * sent to the cabinet, authorised, pending, sent on to purchasing, otherwise not authorised.
     */
    public static StatusRCMS getStatusRCMS(Acesso acesso, String id_orgao, int id_exercicio, int id_rcms) {
        Object[] r = rcms(acesso.getConexao(), id_rcms, id_orgao, id_exercicio,
                "EXCLUIDA, AGUARDANDO_AUT_GABINETE, ENCAMINHADO_GABINETE, AUTORIZADO, PENDENTE, AUTORIZADO_COMPRA");
        if (r == null) {
            return StatusRCMS.NAO_AUTORIZADA;
        }
        boolean compra = "S".equals(r[5]);
        if ("S".equals(r[0])) {
            return StatusRCMS.EXCLUIDA;
        } else if ("S".equals(r[1]) && !compra) {
            return StatusRCMS.AGUARDANDO_GABINETE;
        } else if ("S".equals(r[2]) && !compra) {
            return StatusRCMS.ENCAMINHADO_GABINETE;
        } else if ("S".equals(r[3])) {
            return StatusRCMS.AUTORIZADA;
        } else if ("S".equals(r[4])) {
            return StatusRCMS.PENDENTE;
        } else if ("S".equals(r[2])) {
            return StatusRCMS.ENCAMINHADO_COMPRAS;
        }
        return StatusRCMS.NAO_AUTORIZADA;
    }

    /** Total of an RCMS: its winning quotes (RCMS_FORNECE_ITEM.VALOR, VENCEDOR 'S') less RCMS.VL_DESCONTO. */
    public static double getCalculoTotalRcms(Connection c, int id_rcms, String id_orgao, int id_exercicio) {
        return valor(c, "select " + TOTAL_RCMS + " from RCMS R where R.ID_RCMS = ? and R.ID_ORGAO = ? and R.ID_EXERCICIO = ?",
                id_rcms, id_orgao, id_exercicio);
    }

    /** Total of an RCMS, on the shared connection. */
    public static double getCalculoTotalRcms(Acesso acesso, int id_rcms, String id_orgao, int id_exercicio) {
        return getCalculoTotalRcms(acesso.getConexao(), id_rcms, id_orgao, id_exercicio);
    }

    private static final String DESTINOS = "select D.ID_DESTINO, D.NOME from ESTOQUE_DESTINO D "
            + "where (? = -1 or exists (select 1 from ESTOQUE_DESTINO_ALMOXARIFADO DA where DA.ID_DESTINO = D.ID_DESTINO and DA.ID_ESTOQUE = ?)) ";

    /** Name of a destination served by the stock (any stock with -1), or null when there is none. */
    public static String buscarNomeDestino(Acesso acesso, int id_destino, int id_estoque) {
        List<Object[]> l = consultar(acesso.getConexao(), DESTINOS + "and D.ID_DESTINO = ?", id_estoque, id_estoque, id_destino);
        return l.isEmpty() ? null : Util.extrairStr(l.get(0)[1]);
    }

    /**
     * {id, name} of the destination of the stock whose name starts with nome; with several, the user picks one in a
     * list titled titulo. Null when none matches or none is picked.
     */
    public static String[] buscarDestino(Acesso acesso, String nome, String titulo, int id_estoque) {
        final List<Object[]> l = consultar(acesso.getConexao(), DESTINOS + "and upper(D.NOME) like ? order by D.NOME",
                id_estoque, id_estoque, Util.extrairStr(nome).toUpperCase() + "%");
        final String[] saida = new String[2];
        if (l.size() == 1) {
            saida[0] = Util.extrairStr(l.get(0)[0]);
            saida[1] = Util.extrairStr(l.get(0)[1]);
        } else if (l.size() > 1) {
            EddyListModel mdl = new EddyListModel();
            for (Object[] lin : l) {
                mdl.addElement(Util.extrairStr(lin[1]));
            }
            new DlgLista(null, true, mdl, new DlgLista.Callback() {
                @Override
                public void acao(int indice) {
                    if (indice != -1) {
                        saida[0] = Util.extrairStr(l.get(indice)[0]);
                        saida[1] = Util.extrairStr(l.get(indice)[1]);
                    }
                }
            }, titulo).setVisible(true);
        }
        return saida[0] == null ? null : saida;
    }
}
