/*
 * Lists pre-liquidation records from CONTABIL_PRELIQUIDACAO for the current organ, fiscal year and
 * one reference month, in either normal or annulment mode. It overrides ModeloAbstratoBusca hooks
 * that supply the grid SQL, the WHERE clause, column titles and widths, filter and sort fields,
 * the key, and insert, edit and delete handling. Insert and edit hide the grid and menu, show a
 * PreLiquidacaoCad form, and restore the grid when the form's callback fires. The SUPERVISOR login
 * skips the closed-month check, and only SUPERVISOR and ADMIN see the extra liquidation id column
 * or may delete.
 */
package rcms;

import componente.Acesso;
import componente.Callback;
import componente.Util;

import comum.Funcao;

import eddydata.modelo.abstrato.ModeloAbstratoBusca;
import eddydata.modelo.tabela.EddyTableModel;

import java.sql.Types;

import javax.swing.JOptionPane;

public class PreLiquidacao extends ModeloAbstratoBusca {
    /**
     * Supplied by the creator and run by aoFechar when this screen closes; may be null.
     */
    private final Callback callback;
    private final Acesso acesso;
    /**
     * Month number used both in the SQL date filter and in the closed-month lookup.
     */
    private final int mes_referencia;
    /**
     * Starts false, so the first grid fill in the constructor lists normal entries; setIsAnulacao
     * switches the mode afterwards.
     */
    private boolean isAnulacao;

    public PreLiquidacao(Acesso acesso, Callback callback, comum.modelo.FrmPrincipal principal, int mes_referencia) {
        super(acesso, "PRÉ-LIQUIDAÇÃO");
        this.acesso = acesso;
        this.callback = callback;
        this.mes_referencia = mes_referencia;
        // The filter is installed before preencherGrid so that the very first fill already uses
        // the column formatting.
        super.setExibirItensParcialmente(true);
        instalarFiltro();
        preencherGrid();
    }

    /**
     * Shows a warning and returns true when the accounting month is closed for the current organ
     * and year; callers return at once on true.
     */
    private boolean mesEncerrado() {
        if (Funcao.mesEncerradoContabil(acesso, Global.Orgao.id, Global.exercicio, mes_referencia)) {
            JOptionPane.showMessageDialog(null, "Mês encerrado!", "Atenção", JOptionPane.WARNING_MESSAGE);
            return true;
        }
        return false;
    }

    private void instalarFiltro() {
        super.addExternalFilter(0, new EddyTableModel.ExternalFilter() {
            @Override
            public Object filter(EddyTableModel eddyModel, Object val, int row, int col) {
                // Column 2 shows "-" when its text is exactly "0" and is otherwise formatted with
                // the three-digit pattern, column 1 uses the four-digit pattern, and every other
                // column is returned unchanged.
                if (col == 1) {
                    return Util.formatar("0000", Util.extrairInteiro(val));
                } else if (col == 2) {
                    if (Util.extrairStr(val).equals("0"))
                        return "-";
                    return Util.formatar("000", Util.extrairInteiro(val));
                }
                return val;
            }
        });
    }

    @Override
    protected String condicoesSqlGrid() {
        // Example: with month 3 in normal mode the clause ends "EXTRACT(MONTH FROM L.DATA) = 3"
        // followed by "AND L.ANULACAO = 'N'".
        String where = "\n" +
                "E.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + "\n" +
                "AND extract(year from l.DATA) = " + Global.exercicio + "\n" +
                "AND EXTRACT(MONTH FROM L.DATA) = " + mes_referencia;
        if (isAnulacao) {
            where += "\n AND L.ANULACAO = 'S'";
        } else {
            where += "\n AND L.ANULACAO = 'N'";
        }
        return where;
    }

    @Override
    protected void inserir() {
        // Every login except SUPERVISOR is stopped here once the month is closed.
        if (!Global.Usuario.login.equals("SUPERVISOR")) {
            if (mesEncerrado())
                return;
        }
        // A null key makes the form start a new record; the mode flag is copied so the form saves
        // in the same mode the grid lists.
        final PreLiquidacaoCad cad = new PreLiquidacaoCad(acesso, null, mes_referencia, true);
        cad.setIsAnulacao(isAnulacao);
        // On completion the form is removed and the grid and menu come back, then the grid is
        // requeried so the new row appears.
        cad.setCallback(new Callback() {
            @Override
            public void acao() {
                PreLiquidacao.this.remove(cad);
                PreLiquidacao.this.exibirGrid(true, false);
                PreLiquidacao.this.exibirMenuPadrao(true);
                PreLiquidacao.this.atualizarGrid();
            }
        });
        // Menu and grid are hidden before the form is added so that only the form is visible.
        exibirMenuPadrao(false);
        exibirGrid(false);
        add(cad);
        cad.setVisible(true);
        cad.requestFocus();
    }

    @Override
    protected void alterar() {
        if (!Global.Usuario.login.equals("SUPERVISOR")) {
            if (mesEncerrado())
                return;
        }
        // Null means no row is selected, which only produces a warning.
        String[] chave = getChaveSelecao();
        if (chave == null) {
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Atenção", JOptionPane.WARNING_MESSAGE);
        } else {
            final PreLiquidacao self = this;
            final PreLiquidacaoCad cad = new PreLiquidacaoCad(acesso, chave, mes_referencia, true);
            cad.setIsAnulacao(isAnulacao);
            cad.setCallback(new Callback() {
                @Override
                public void acao() {
                    PreLiquidacao.this.remove(cad);
                    PreLiquidacao.this.exibirGrid(true);
                    PreLiquidacao.this.exibirMenuPadrao(true);
                    PreLiquidacao.this.atualizarGrid();
                }
            });
            exibirMenuPadrao(false);
            exibirGrid(false);
            add(cad);
            cad.setVisible(true);
            cad.requestFocus();
        }
    }

    @Override
    protected String getTabela() {
        return "CONTABIL_PRELIQUIDACAO";
    }

    @Override
    protected String[] getGridColunas() {
        // The titles must stay in the same order and number as the SELECT list in getGridSql;
        // SUPERVISOR and ADMIN get a tenth title because that query adds L.ID_LIQUIDACAO for them.
        if (Global.Usuario.login.equals("SUPERVISOR")) {
            return new String[]{"Data", "Emp.", "Num", "Despesa", "Fornecedor", "Valor", "Anulado", "Op.", "Id.", "Id. Liquidação"};
        } else if (Global.Usuario.login.equals("ADMIN")) {
            return new String[]{"Data", "Emp.", "Num", "Despesa", "Fornecedor", "Valor", "Anulado", "Op.", "Id.", "Id. Liquidação"};
        }
        return new String[]{"Data", "Emp.", "Num", "Despesa", "Fornecedor", "Valor", "Anulado", "Op.", "Id."};
    }

    @Override
    protected String getGridSql() {
        // Sums the annulment rows that point back at this entry through ID_ANULACAO; coalesce
        // yields 0.00 when there are none, so two annulments of 100 and 50 show 150.
        String sql_anulacao =
                "\n       (select coalesce(sum(A.VALOR), 0.00) \n" +
                "       from CONTABIL_PRELIQUIDACAO A \n" +
                "       where A.ID_REGEMPENHO = L.ID_REGEMPENHO and A.ANULACAO = 'S' AND A.ID_ANULACAO = L.ID_PRELIQUIDACAO)";
        // LEFT JOINs keep an entry listed even when its commitment, supplier, budget record or
        // expense has no match.
        return "SELECT L.DATA, E.ID_EMPENHO, E.NUMERO, D.ID_DESPESA||' '||D.NOME, F.NOME, L.VALOR, " + sql_anulacao + " AS VL_ANULA, " +
                "\nL.OPERADOR, L.ID_PRELIQUIDACAO " +
                ((Global.Usuario.login.equals("SUPERVISOR") || Global.Usuario.login.equals("ADMIN")) ?
                        ", L.ID_LIQUIDACAO" : "") +
                "\nFROM CONTABIL_PRELIQUIDACAO L" +
                "\nLEFT JOIN CONTABIL_EMPENHO E ON E.ID_REGEMPENHO = L.ID_REGEMPENHO" +
                "\nLEFT JOIN FORNECEDOR F ON F.ID_FORNECEDOR = E.ID_FORNECEDOR AND F.ID_ORGAO = E.ID_ORGAO" +
                "\nLEFT JOIN CONTABIL_FICHA_DESPESA FD ON FD.ID_FICHA = E.ID_FICHA AND FD.ID_ORGAO = E.ID_ORGAO AND FD.ID_EXERCICIO = E.ID_EXERCICIO" +
                "\nLEFT JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = E.ID_SUBELEMENTO";
    }

    @Override
    protected String[] getGridColunasExtras() {
        return null;
    }

    @Override
    protected int[] getGridColunasTamanho() {
        if (Global.Usuario.login.equals("SUPERVISOR") || Global.Usuario.login.equals("ADMIN")) {
            return new int[]{125, 80, 70, 100, 250, 120, 50, 50, 50};
        }
        return new int[]{125, 80, 70, 100, 250, 120, 50, 50};
    }

    @Override
    protected String[] getFiltrarNomes() {
        // Names, fields and SQL types are parallel arrays; "Recurso" filters on FD.ID_APLICACAO, a
        // value the grid does not display.
        return new String[]{"Data", "Empenho", "Numero", "Cod.Despesa", "Razão Social", "Valor", "Operador", "Id.", "Recurso"};
    }

    @Override
    protected String[] getFiltrarCampos() {
        return new String[]{"L.DATA", "E.ID_EMPENHO", "E.NUMERO", "D.ID_DESPESA", "F.NOME", "L.VALOR", "L.OPERADOR", "L.ID_PRELIQUIDACAO", "FD.ID_APLICACAO"};
    }

    @Override
    protected int[] getFiltrarTipo() {
        return new int[]{Types.DATE, Types.INTEGER, Types.INTEGER, Types.VARCHAR, Types.VARCHAR, Types.NUMERIC, Types.VARCHAR, Types.INTEGER, Types.VARCHAR};
    }

    @Override
    protected String[] getOrdenarNomes() {
        return getFiltrarNomes();
    }

    @Override
    protected String[] getOrdenarCampos() {
        // Holds one entry per name in getOrdenarNomes, in the same order; the last name, "Recurso",
        // sorts by FD.ID_APLICACAO.
        return new String[]{"L.DATA DESC, E.ID_EMPENHO DESC, E.NUMERO DESC", "E.ID_EMPENHO, E.NUMERO", "E.NUMERO", "D.ID_DESPESA", "F.NOME", "L.VALOR", "L.OPERADOR", "L.ID_PRELIQUIDACAO", "FD.ID_APLICACAO"};
    }

    @Override
    protected String[] getChavePrimaria() {
        return new String[]{"ID_PRELIQUIDACAO"};
    }

    @Override
    protected boolean remover(String[] chave) {
        // Any login other than SUPERVISOR or ADMIN is refused before any other check.
        if (!Global.Usuario.login.equals("SUPERVISOR") && !Global.Usuario.login.equals("ADMIN")) {
            Util.mensagemAlerta("Você não tem autorização para excluir este registro.\nEntre em contato com a contabilidade.");
            return false;
        }
        // In normal mode the annulled total shown in column 6 of the selected row must be zero; a
        // nonzero total means annulment entries still reference this record.
        if (!isAnulacao) {
            // testar a anulação
            Double vlAnula = Util.parseBrStrToDouble((String) getTabelaListagem().getValueAt(getTabelaListagem().getSelectedRow(), 6));
            if (vlAnula != 0d) {
                Util.mensagemAlerta("Remova antes o lançamento de anulação!");
                return false;
            }
        }
        // SUPERVISOR may delete even in a closed month, while ADMIN still passes through the
        // closed-month check.
        if (Global.Usuario.login.equals("SUPERVISOR"))
            return true;
        return !mesEncerrado();
    }

    @Override
    protected void aoFechar() {
        if (callback != null)
            callback.acao();
    }

    public boolean isIsAnulacao() {
        return isAnulacao;
    }

    /**
     * Flag changes the title and the filters used by the queries; the grid is refreshed so it
     * reflects the new mode.
     */
    public void setIsAnulacao(boolean isAnulacao) {
        this.isAnulacao = isAnulacao;
        // Only a true value changes the title, so setting false afterwards leaves the annulment
        // title in place.
        if (isAnulacao) {
            // o cadastro e a listagem são os mesmo
            // fazerm pequena adaptação para funcionar
            // como uma anulação
            getLblTitulo().setText("ANULAÇÃO PRÉ-LIQUIDAÇÃO");
        }
        // Requerying applies the new ANULACAO condition from condicoesSqlGrid.
        atualizarGrid();
    }
}
