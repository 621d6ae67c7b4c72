/*
 * Lists purchase requisitions (RCMS rows) for the current exercise and organ in a searchable grid,
 * and opens an RCMSCad form to insert a new one or alter the selected one. The protected getters
 * return parallel arrays of column headers, widths, filter names, fields and SQL types, sort names
 * and fields, and the key columns; getSql swaps in its own query for a few filter choices, and
 * condicoesSqlGrid narrows rows by exercise, organ and, for non-administrators with a unit, by
 * unit or login. An external filter reshapes cell values and writes edits of the Finalizada and
 * Pendente checkboxes straight back to the RCMS table. A CalcularGrid hook, given the model and
 * the list of row keys, sets which columns are editable and, when colouring is on, colours each
 * row on a background thread that hands every row to the event thread. Global settings decide
 * which columns, buttons and filter options exist.
 */
package rcms;

import componente.Acesso;
import componente.Callback;
import componente.Util;

import comum.Funcao;
import comum.rcms.DadosFiscalizacao;
import comum.rcms.DadosFormularioObras;
import comum.rcms.DlgMotivoExclusao;
import comum.rcms.RCMSCad;

import eddydata.modelo.abstrato.ModeloAbstratoBusca;
import eddydata.modelo.tabela.EddyTableModel;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Search screen for RCMS requisitions; the constructor wires the cell filter, the colouring hook,
 * the submenu and the permission rules, and inserir/alterar swap the grid for an RCMSCad form.
 */
public class RCMS extends ModeloAbstratoBusca {

    private static String tabela;
    /**
     * Passed unchanged as an argument to every RCMSCad that inserir and alterar build.
     */
    private int idSiops;
    /**
     * Fourteen headers that match, in order, the first fourteen columns of every select in this
     * class; the code relies on these positions (5 Enviada, 9 Finalizada, 10 Pendente, 12 PCA, 13
     * MEM). The nine columns after MEM in the select have no header, and the colouring step reads
     * some of them by name through getExtraSqlData.
     */
    private static final String gridColunas[] = {"Número", "Data", "Requerente", "Destino", "OF", "Enviada para o fornecedor", "Sub-elemento", "Recurso", "Menor preço global", "Finalizada", "Pendente", "Obervação", "PCA", "MEM"};

    @Override
    protected void iniciarGrid() {
        super.iniciarGrid();
        // Column 5 gets a boolean renderer but no editor, so it shows as a read-only checkbox; the
        // external filter turns its purchase count into a Boolean.
        tblListagem.getColumnModel().getColumn(5).setCellRenderer(tblListagem.getDefaultRenderer(Boolean.class));
        // Finalizada and Pendente get both editor and renderer, so clicks reach the external
        // filter, which saves them.
        tblListagem.getColumnModel().getColumn(9).setCellEditor(tblListagem.getDefaultEditor(Boolean.class));
        tblListagem.getColumnModel().getColumn(9).setCellRenderer(tblListagem.getDefaultRenderer(Boolean.class));

        tblListagem.getColumnModel().getColumn(10).setCellEditor(tblListagem.getDefaultEditor(Boolean.class));
        tblListagem.getColumnModel().getColumn(10).setCellRenderer(tblListagem.getDefaultRenderer(Boolean.class));
        // JTable.removeColumn only drops the column from the view; the model keeps all fourteen.
        // Column 13 goes first on purpose: removing 12 first would shift MEM down to index 12, and
        // getColumn(13) would then be out of range.
        if (!Global.cadPCAMEM) {
            tblListagem.removeColumn(tblListagem.getColumnModel().getColumn(13));
            tblListagem.removeColumn(tblListagem.getColumnModel().getColumn(12));
        }
    }

    /**
     * Counts COMPRA rows for this requisition marked PASSADO_FORNE = 'S'; the grid gets a number,
     * which the filter for column 5 turns into true when non-zero (a count of 2 shows as checked,
     * 0 as unchecked).
     */
    private static final String sqlEnviadaFornecedor = "(select count(*) from COMPRA C where C.ID_RCMS = R.ID_RCMS and C.ID_ORGAO = R.ID_ORGAO and R.ID_EXERCICIO = C.ID_EXERCICIO and C.PASSADO_FORNE = 'S')";

    /**
     * Sum of the winning suppliers' item values minus the requisition's discount, with a null
     * discount taken as 0. Example: winning items 300 and 200 with a discount of 50 give 450. With
     * no winning items SUM is null and so is the whole difference, which is why the grid query
     * wraps it in COALESCE(..., 0).
     */
    private static final String sql_busca_menor_preco_global = "((SELECT SUM(RFI.VALOR) FROM RCMS_FORNECE_ITEM RFI\n"
            + "WHERE RFI.ID_RCMS = R.ID_RCMS AND RFI.ID_ORGAO = R.ID_ORGAO AND RFI.ID_EXERCICIO = R.ID_EXERCICIO AND RFI.VENCEDOR = 'S') - COALESCE(R.VL_DESCONTO, 0))";

    /**
     * Base grid query. The first fourteen columns feed the visible grid; the price column is 0
     * unless EXCLUIDA is exactly 'N'. The RCMS_ITEM join adds no selected column, so DISTINCT
     * folds the copies it makes; it is there so filters and sorts can use RI.DESCRICAO. A
     * requisition with several live purchases (ID_COMPRA > 0, not excluded) shows once per
     * ID_COMPRA.
     */
    private static final String gridSql = "SELECT DISTINCT R.ID_RCMS, R.DATA, R.REQUERENTE, D.NOME AS DESTINO, C.ID_COMPRA, "
            + sqlEnviadaFornecedor + " as PASSADO_FORNE, CD.ID_DESPESA,  f.ID_APLICACAO, CASE WHEN R.EXCLUIDA = 'N' THEN (COALESCE(" + sql_busca_menor_preco_global + ",0)) ELSE 0 end, coalesce(R.FINALIZADA, 'N'), "
            + "coalesce(R.PENDENTE, 'N'), R.OBSERVACAO,R.PCA,R.MEM, "
            + "R.ID_ORGAO, R.ID_EXERCICIO, R.EXCLUIDA, R.BAIXA, R.AUTORIZADO, R.AUTORIZADO_COMPRA, R.AGUARDANDO_AUT_GABINETE, R.ENCAMINHADO_GABINETE, R.COTACAO_PROCESSO\n"
            + "FROM RCMS R\n"
            + "LEFT JOIN ESTOQUE_DESTINO D ON D.ID_DESTINO = R.ID_DESTINO\n"
            + "    LEFT JOIN COMPRA C ON C.ID_RCMS = R.ID_RCMS \n"
            + "        and C.ID_EXERCICIO = R.ID_EXERCICIO \n"
            + "        and C.ID_ORGAO = R.ID_ORGAO \n"
            + "        and (C.EXCLUIDA = 'N' or C.EXCLUIDA is null) \n"
            + "        and C.ID_COMPRA > 0 \n\n"
            + "LEFT JOIN CONTABIL_DESPESA CD ON CD.ID_REGDESPESA = R.ID_SUBELEMENTO \n"
            + "LEFT JOIN CONTABIL_FICHA_DESPESA f on f.ID_FICHA = r.ID_FICHA  and f.ID_EXERCICIO = r.ID_EXERCICIO and f.ID_ORGAO = r.ID_ORGAO\n"
            + "LEFT JOIN RCMS_ITEM RI on (R.id_rcms = RI.id_rcms AND r.id_exercicio = ri.id_exercicio AND r.id_orgao = ri.id_orgao)";

    /**
     * Fourteen pixel widths, one per entry of gridColunas, in the same order.
     */
    private static final int gridColunaTamanho[] = {80, 110, 150, 500, 80, 70, 100, 160,
        190, 90, 90, 300, 40, 40};

    /**
     * Static, so it is shared by every RCMS screen; getFiltrarNomes replaces these thirty empty
     * slots with the list for the current PCA/MEM setting.
     */
    private static String[] filtrarNomes = new String[30];

    /**
     * Replaced by getFiltrarCampos; must stay index-aligned with filtrarNomes and filtrarTipo.
     */
    private static String[] filtrarCampos = new String[30];

    /**
     * Replaced by getFiltrarTipo with java.sql.Types codes, one per filter name.
     */
    private static int[] filtrarTipo = new int[30];

    /**
     * Replaced by getOrdenarNomes; getSql searches it for the sort name currently selected.
     */
    private static String[] ordernarNomes = new String[30];

    /**
     * Replaced by getOrdenarCampos; getSql uses the index found in ordernarNomes to pick the ORDER
     * BY text from here.
     */
    private static String[] ordernarCampos = new String[30];

    /**
     * Fixes the layout of every key array used in this class: chave[0] is ID_RCMS, chave[1]
     * ID_EXERCICIO and chave[2] ID_ORGAO, which is why the updates read the organ from chave[2].
     */
    private static final String chavePrimaria[] = {"ID_RCMS", "ID_EXERCICIO", "ID_ORGAO"};

    /**
     * Returned by getOrderGroupBy. Besides the selected columns it names R.USUARIO, R.VL_DESCONTO
     * and RI.DESCRICAO, which the filters, the sorts and the price expression use.
     */
    private static String groupBy = "GROUP BY R.ID_RCMS, R.DATA, R.REQUERENTE, D.NOME, R.ID_ORGAO, C.ID_COMPRA,"
            + "CD.ID_DESPESA, R.ID_EXERCICIO, R.EXCLUIDA, R.BAIXA, R.AUTORIZADO, R.AUTORIZADO_COMPRA, F.ID_APLICACAO, R.FINALIZADA, R.PENDENTE, R.AGUARDANDO_AUT_GABINETE, R.ENCAMINHADO_GABINETE, R.USUARIO, R.COTACAO_PROCESSO, R.OBSERVACAO, R.VL_DESCONTO, RI.DESCRICAO,R.MEM,R.PCA ";
    /**
     * Database access used for every query, count and update on this screen.
     */
    private Acesso acesso;
    /**
     * Decides which action labels the constructor hides, and whether alterar opens the form
     * read-only; null leaves everything visible.
     */
    private Global.PermissaoRcms permissao;
    /**
     * Set in the constructor when insertion is blocked and the user's profile is not
     * ADMINISTRADOR; passed to every RCMSCad through setBloquearAlteracao.
     */
    private boolean bloquearAlteracao = false;

    /**
     * Builds a dedicated query for filter choices 4, 6, 7, 15 and 16 and defers to the superclass
     * for all others. These indices match getFiltrarNomes: 4 Fornecedor, 6 Cód. material, 7
     * Material, 15 Pendente, 16 Usuário; the first three have null fields in getFiltrarCampos.
     * Each dedicated query repeats the gridSql select list so the columns line up with the
     * headers. Cases 4, 6 and 7 add condicoesSqlGrid and the chosen sort; cases 15 and 16 add
     * neither.
     */
    @Override
    protected String getSql() {
        String sql = "";
        int index = 0;
        switch (txtFiltrar.getSelectedIndex()) {
            // Keeps requisitions with at least one supplier whose name starts with the typed text,
            // trimmed and upper-cased: typing " abc " searches for 'ABC%'. F.NOME itself is not
            // upper-cased, so the match depends on how names are stored.
            case 4:  //Fornecedor
                sql = "SELECT DISTINCT R.ID_RCMS, R.DATA, R.REQUERENTE, D.NOME AS DESTINO, C.ID_COMPRA, "
                        + sqlEnviadaFornecedor + " as PASSADO_FORNE, CD.ID_DESPESA,  f.ID_APLICACAO, CASE WHEN R.EXCLUIDA = 'N' THEN (COALESCE(" + sql_busca_menor_preco_global + ",0)) ELSE 0 end, "
                        + "coalesce(R.FINALIZADA, 'N'), "
                        + "coalesce(R.PENDENTE, 'N'), R.OBSERVACAO,R.PCA,R.MEM, "
                        + "R.ID_ORGAO, R.ID_EXERCICIO, R.EXCLUIDA, R.BAIXA, R.AUTORIZADO, R.AUTORIZADO_COMPRA, R.AGUARDANDO_AUT_GABINETE, R.ENCAMINHADO_GABINETE, R.COTACAO_PROCESSO\n"
                        + "FROM RCMS R\n"
                        + "LEFT JOIN ESTOQUE_DESTINO D ON D.ID_DESTINO = R.ID_DESTINO\n"
                        + "    LEFT JOIN COMPRA C ON C.ID_RCMS = R.ID_RCMS \n"
                        + "        and C.ID_EXERCICIO = R.ID_EXERCICIO \n"
                        + "        and C.ID_ORGAO = R.ID_ORGAO \n"
                        + "        and (C.EXCLUIDA = 'N' or C.EXCLUIDA is null) \n"
                        + "        and C.ID_COMPRA > 0 \n\n"
                        + "LEFT JOIN CONTABIL_DESPESA CD ON CD.ID_REGDESPESA = R.ID_SUBELEMENTO \n"
                        + "LEFT JOIN CONTABIL_FICHA_DESPESA f on f.ID_FICHA = r.ID_FICHA  and f.ID_EXERCICIO = r.ID_EXERCICIO and f.ID_ORGAO = r.ID_ORGAO\n"
                        + "LEFT JOIN RCMS_ITEM RI on (R.id_rcms = RI.id_rcms AND r.id_exercicio = ri.id_exercicio AND r.id_orgao = ri.id_orgao)\n"
                        + "WHERE R.ID_RCMS in\n"
                        + "(select RF.ID_RCMS from RCMS_FORNECEDOR RF\n"
                        + "left join FORNECEDOR F on F.ID_FORNECEDOR = RF.ID_FORNECEDOR and F.ID_ORGAO = RF.ID_ORGAO\n"
                        + "where F.NOME like " + Util.quotarStr(this.txtBuscar.getText().trim().toUpperCase() + "%") + " and "
                        + "RF.ID_EXERCICIO = " + Global.exercicio + " and RF.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + ") and " + condicoesSqlGrid();
                // Finds the position of the selected sort name; if several entries match, the last
                // one wins, and if none matches index stays 0, which sorts by "R.ID_RCMS DESC".
                for (int i = 0; i < ordernarNomes.length; i++) {
                    if (ordernarNomes[i].equals(super.getTxtOrdenar().getSelectedItem())) {
                        index = i;
                    }

                }
                // The ORDER BY is added only when the grid was already opened and holds rows; a
                // first fill of an empty grid comes back in database order.
                if (super.isGrid_iniciada() && super.getEddyModel().getRowCount() > 0) {
                    // O usuário já abriu o grid
                    sql = sql + "ORDER BY " + ordernarCampos[index];
                }
                return sql;
            // Keeps requisitions that contain the typed material code; the code is compared
            // exactly, only trimmed, not upper-cased or prefix-matched.
            case 6: // Item

                sql = "SELECT DISTINCT R.ID_RCMS, R.DATA, R.REQUERENTE, D.NOME AS DESTINO, C.ID_COMPRA, "
                        + sqlEnviadaFornecedor + " as PASSADO_FORNE, CD.ID_DESPESA,  f.ID_APLICACAO, CASE WHEN R.EXCLUIDA = 'N' THEN (COALESCE(" + sql_busca_menor_preco_global + ",0)) ELSE 0 end, "
                        + "coalesce(R.FINALIZADA, 'N'), "
                        + "coalesce(R.PENDENTE, 'N'), R.OBSERVACAO,R.PCA,R.MEM, "
                        + "R.ID_ORGAO, R.ID_EXERCICIO, R.EXCLUIDA, R.BAIXA, R.AUTORIZADO, R.AUTORIZADO_COMPRA, R.AGUARDANDO_AUT_GABINETE, R.ENCAMINHADO_GABINETE, R.COTACAO_PROCESSO\n"
                        + "FROM RCMS R\n"
                        + "LEFT JOIN ESTOQUE_DESTINO D ON D.ID_DESTINO = R.ID_DESTINO\n"
                        + "    LEFT JOIN COMPRA C ON C.ID_RCMS = R.ID_RCMS \n"
                        + "        and C.ID_EXERCICIO = R.ID_EXERCICIO \n"
                        + "        and C.ID_ORGAO = R.ID_ORGAO \n"
                        + "        and (C.EXCLUIDA = 'N' or C.EXCLUIDA is null) \n"
                        + "        and C.ID_COMPRA > 0 \n\n"
                        + "LEFT JOIN CONTABIL_DESPESA CD ON CD.ID_REGDESPESA = R.ID_SUBELEMENTO \n"
                        + "LEFT JOIN CONTABIL_FICHA_DESPESA f on f.ID_FICHA = r.ID_FICHA  and f.ID_EXERCICIO = r.ID_EXERCICIO and f.ID_ORGAO = r.ID_ORGAO\n"
                        + "LEFT JOIN RCMS_ITEM RI on (R.id_rcms = RI.id_rcms AND r.id_exercicio = ri.id_exercicio AND r.id_orgao = ri.id_orgao)\n"
                        + "WHERE R.ID_RCMS in\n"
                        + "(select distinct RI.ID_RCMS from RCMS_ITEM RI\n"
                        + "where RI.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + " and RI.ID_EXERCICIO = " + Global.exercicio + " and "
                        + "RI.ID_MATERIAL = " + Util.quotarStr(super.txtBuscar.getText().trim()) + ") and " + condicoesSqlGrid();

                // Same sort lookup as in the supplier case.
                for (int i = 0; i < ordernarNomes.length; i++) {
                    if (ordernarNomes[i].equals(super.getTxtOrdenar().getSelectedItem())) {
                        index = i;
                    }

                }
                // As in the supplier case, the sort applies only once the grid already has rows.
                if (super.isGrid_iniciada() && super.getEddyModel().getRowCount() > 0) {
                    // O usuário já abriu o grid
                    sql = sql + "ORDER BY " + ordernarCampos[index];
                }
                return sql;
            // Keeps requisitions with an item whose material name starts with the typed text; both
            // sides are upper-cased, so case does not matter here.
            case 7: // Item (descrição)

                sql = "SELECT DISTINCT R.ID_RCMS, R.DATA, R.REQUERENTE, D.NOME AS DESTINO, C.ID_COMPRA, "
                        + sqlEnviadaFornecedor + " as PASSADO_FORNE, CD.ID_DESPESA,  f.ID_APLICACAO, CASE WHEN R.EXCLUIDA = 'N' THEN (COALESCE(" + sql_busca_menor_preco_global + ",0)) ELSE 0 end, "
                        + "coalesce(R.FINALIZADA, 'N'), "
                        + "coalesce(R.PENDENTE, 'N'), R.OBSERVACAO,R.PCA,R.MEM, "
                        + "R.ID_ORGAO, R.ID_EXERCICIO, R.EXCLUIDA, R.BAIXA, R.AUTORIZADO, R.AUTORIZADO_COMPRA, R.AGUARDANDO_AUT_GABINETE, R.ENCAMINHADO_GABINETE, R.COTACAO_PROCESSO\n"
                        + "FROM RCMS R\n"
                        + "LEFT JOIN ESTOQUE_DESTINO D ON D.ID_DESTINO = R.ID_DESTINO\n"
                        + "    LEFT JOIN COMPRA C ON C.ID_RCMS = R.ID_RCMS \n"
                        + "        and C.ID_EXERCICIO = R.ID_EXERCICIO \n"
                        + "        and C.ID_ORGAO = R.ID_ORGAO \n"
                        + "        and (C.EXCLUIDA = 'N' or C.EXCLUIDA is null) \n"
                        + "        and C.ID_COMPRA > 0 \n\n"
                        + "LEFT JOIN CONTABIL_DESPESA CD ON CD.ID_REGDESPESA = R.ID_SUBELEMENTO \n"
                        + "LEFT JOIN CONTABIL_FICHA_DESPESA f on f.ID_FICHA = r.ID_FICHA  and f.ID_EXERCICIO = r.ID_EXERCICIO and f.ID_ORGAO = r.ID_ORGAO\n"
                        + "LEFT JOIN RCMS_ITEM RI on (R.id_rcms = RI.id_rcms AND r.id_exercicio = ri.id_exercicio AND r.id_orgao = ri.id_orgao)\n"
                        + "WHERE R.ID_RCMS in\n"
                        + "(select distinct RI.ID_RCMS from RCMS_ITEM RI\n"
                        + "left join ESTOQUE_MATERIAL M on M.ID_MATERIAL = RI.ID_MATERIAL\n"
                        + "where RI.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + " and RI.ID_EXERCICIO = " + Global.exercicio + " and "
                        + "upper(M.NOME) like " + Util.quotarStr(this.txtBuscar.getText().trim().toUpperCase() + "%") + ") and " + condicoesSqlGrid();

                // Same sort lookup as in the supplier case.
                for (int i = 0; i < ordernarNomes.length; i++) {
                    if (ordernarNomes[i].equals(super.getTxtOrdenar().getSelectedItem())) {
                        index = i;
                    }

                }
                // As above, the sort needs a grid that already holds rows.
                if (super.isGrid_iniciada() && super.getEddyModel().getRowCount() > 0) {
                    // O usuário já abriu o grid
                    sql = sql + "ORDER BY " + ordernarCampos[index];
                }
                return sql;

            // Pendente filter: ignores the typed text and lists every pending requisition of the
            // exercise and organ. It uses no condicoesSqlGrid, so the unit restriction does not
            // apply, and it adds no ORDER BY.
            case 15:
                sql = "SELECT DISTINCT R.ID_RCMS, R.DATA, R.REQUERENTE, D.NOME AS DESTINO, C.ID_COMPRA, "
                        + sqlEnviadaFornecedor + " as PASSADO_FORNE, CD.ID_DESPESA,  f.ID_APLICACAO, CASE WHEN R.EXCLUIDA = 'N' THEN (COALESCE(" + sql_busca_menor_preco_global + ",0)) ELSE 0 end, "
                        + "coalesce(R.FINALIZADA, 'N'), "
                        + "coalesce(R.PENDENTE, 'N'), R.OBSERVACAO,R.PCA,R.MEM, "
                        + "R.ID_ORGAO, R.ID_EXERCICIO, R.EXCLUIDA, R.BAIXA, R.AUTORIZADO, R.AUTORIZADO_COMPRA, R.AGUARDANDO_AUT_GABINETE, R.ENCAMINHADO_GABINETE, R.COTACAO_PROCESSO\n"
                        + "FROM RCMS R\n"
                        + "LEFT JOIN ESTOQUE_DESTINO D ON D.ID_DESTINO = R.ID_DESTINO\n"
                        + "    LEFT JOIN COMPRA C ON C.ID_RCMS = R.ID_RCMS \n"
                        + "        and C.ID_EXERCICIO = R.ID_EXERCICIO \n"
                        + "        and C.ID_ORGAO = R.ID_ORGAO \n"
                        + "        and (C.EXCLUIDA = 'N' or C.EXCLUIDA is null) \n"
                        + "        and C.ID_COMPRA > 0 \n\n"
                        + "LEFT JOIN CONTABIL_DESPESA CD ON CD.ID_REGDESPESA = R.ID_SUBELEMENTO \n"
                        + "LEFT JOIN CONTABIL_FICHA_DESPESA f on f.ID_FICHA = r.ID_FICHA  and f.ID_EXERCICIO = r.ID_EXERCICIO and f.ID_ORGAO = r.ID_ORGAO\n"
                        + "LEFT JOIN RCMS_ITEM RI on (R.id_rcms = RI.id_rcms AND r.id_exercicio = ri.id_exercicio AND r.id_orgao = ri.id_orgao)\n"
                        + "WHERE R.ID_EXERCICIO = " + Global.exercicio
                        + " and R.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id)
                        + " and R.ID_RCMS > 0"
                        + " and R.PENDENTE = 'S' ";
                // Returned without any ORDER BY.
                return sql;
            // Matches requisitions whose creating login starts with the typed text, upper-cased on
            // both sides; only the exercise is checked besides the login, with no unit condition
            // and no sort.
            case 16:  // Usuário
                sql = "SELECT DISTINCT R.ID_RCMS, R.DATA, R.REQUERENTE, D.NOME AS DESTINO, C.ID_COMPRA, "
                        + sqlEnviadaFornecedor + " as PASSADO_FORNE, CD.ID_DESPESA,  f.ID_APLICACAO, CASE WHEN R.EXCLUIDA = 'N' THEN (COALESCE(" + sql_busca_menor_preco_global + ",0)) ELSE 0 end, "
                        + "coalesce(R.FINALIZADA, 'N'), "
                        + "coalesce(R.PENDENTE, 'N'), R.OBSERVACAO,R.PCA,R.MEM, "
                        + "R.ID_ORGAO, R.ID_EXERCICIO, R.EXCLUIDA, R.BAIXA, R.AUTORIZADO, R.AUTORIZADO_COMPRA, R.AGUARDANDO_AUT_GABINETE, R.ENCAMINHADO_GABINETE, R.COTACAO_PROCESSO\n"
                        + "FROM RCMS R\n"
                        + "LEFT JOIN ESTOQUE_DESTINO D ON D.ID_DESTINO = R.ID_DESTINO\n"
                        + "    LEFT JOIN COMPRA C ON C.ID_RCMS = R.ID_RCMS \n"
                        + "        and C.ID_EXERCICIO = R.ID_EXERCICIO \n"
                        + "        and C.ID_ORGAO = R.ID_ORGAO \n"
                        + "        and (C.EXCLUIDA = 'N' or C.EXCLUIDA is null) \n"
                        + "        and C.ID_COMPRA > 0 \n\n"
                        + "LEFT JOIN CONTABIL_DESPESA CD ON CD.ID_REGDESPESA = R.ID_SUBELEMENTO \n"
                        + "LEFT JOIN CONTABIL_FICHA_DESPESA f on f.ID_FICHA = r.ID_FICHA  and f.ID_EXERCICIO = r.ID_EXERCICIO and f.ID_ORGAO = r.ID_ORGAO\n"
                        + "LEFT JOIN RCMS_ITEM RI on (R.id_rcms = RI.id_rcms AND r.id_exercicio = ri.id_exercicio AND r.id_orgao = ri.id_orgao)\n"
                        + "WHERE R.ID_EXERCICIO = " + Global.exercicio + "\nand upper(R.USUARIO) like "
                        + Util.quotarStr(this.txtBuscar.getText().trim().toUpperCase() + "%");

                return sql;
            // Every other choice falls back to the superclass query, built from the getters below.
            default:
                return super.getSql();
        }

    }

    /**
     * Wiring order matters: buttons are disabled first, the cell filter and the colouring hook are
     * registered before any automatic fill so the first load already uses them, and the permission
     * and insertion rules then hide labels.
     */
    public RCMS(final Acesso acesso, Global.PermissaoRcms permissao) {
        super(acesso, "RCMS");
        this.acesso = acesso;
        this.permissao = permissao;
        super.lblSair.setVisible(false);
        super.setExibirItensParcialmente(true);
        // Kept disabled until the CalcularGrid hook's finally block turns them back on.
        habilitaBotões(false);

        final Acesso acessoLocal = acesso;
        // Called per cell value. Column 0 pads the number to four digits (7 becomes "0007");
        // column 5 turns the purchase count into a Boolean. For 9 and 10 the string "true" or
        // "false" means the user clicked the checkbox and is saved, while the 'S' or 'N' loaded
        // from the query is only translated; COALESCE in the query keeps these two from reaching
        // obj.equals as null.
        super.addExternalFilter(new EddyTableModel.ExternalFilter() {
            public Object filter(EddyTableModel eddyModel, Object obj, int row, int col) {
                switch (col) {
                    case 0:// Número
                        return Util.formatar("0000", Util.extrairInteiro(obj));
                    case 5:// Enviada ao fornecdor
                        return Util.extrairInteiro(obj) != 0;
                    // Finalizada: only an edit issues the UPDATE; a loaded value is just mapped to
                    // a Boolean.
                    case 9: {
                        boolean editou_verdadeiro = obj.equals("true");
                        boolean editou = editou_verdadeiro || obj.equals("false");
                        if (editou) {
                            String vlsql = editou_verdadeiro ? "'S'" : "'N'";
                            // The key of the edited row gives the WHERE clause: id from chave[0],
                            // organ from chave[2], exercise from chave[1].
                            String[] chave = getChaveNaPosicao(row);
                            String sql = "update RCMS set FINALIZADA = " + vlsql
                                    + " where ID_RCMS = " + chave[0]
                                    + " and ID_ORGAO = " + chave[2]
                                    + " and ID_EXERCICIO = " + chave[1];

                            acessoLocal.executarSQL(sql);
                        }
                        // True for a fresh tick or a stored 'S'; "false", 'N' or any other value
                        // gives false.
                        return (editou_verdadeiro || obj.equals("S"));
                    }
                    // Pendente: the key is read before the branches because both the dialog and
                    // the update need it.
                    case 10: { // Pendente
                        boolean edit_pendente = obj.equals("true");
                        boolean edit = edit_pendente || obj.equals("false");
                        // Ticking Pendente opens DlgMensagem with the row key first; the PENDENTE
                        // update follows once setVisible returns.
                        String[] chave = getChaveNaPosicao(row);
                        if (obj.equals("true")) {
                            DlgMensagem dlg = new DlgMensagem(acessoLocal, chave);
                            dlg.setVisible(true);
                        }
                        // Unticking writes 'N' without opening the dialog.
                        if (edit) {
                            String vlsql = edit_pendente ? "'S'" : "'N'";
                            String sql = "update RCMS set PENDENTE = " + vlsql
                                    + " where ID_RCMS = " + chave[0]
                                    + " and ID_ORGAO = " + chave[2]
                                    + " and ID_EXERCICIO = " + chave[1];
                            acessoLocal.executarSQL(sql);
                        }
                        // Same mapping as Finalizada: a fresh tick or a stored 'S' show as
                        // checked.
                        return (edit_pendente || obj.equals("S"));
                    }
                    default:
                        return obj;
                }
            }
        });
        // Runs with the model and the key list. It makes column 9 editable only when
        // Global.finalizaRCMS is set and column 10 always, then, if colouring is on, starts the
        // colouring thread and returns without waiting for it.
        super.setCalcularGrid(new CalcularGrid() {
            public void calcular(EddyTableModel eddyTableModel, List chaves) {
                try {
                    for (int i = 0; i < eddyTableModel.getRowCount(); i++) {
                        // Applied to every row, so an editable Finalizada column depends on that
                        // one global setting alone.
                        eddyTableModel.getCellAt(i, 9).setEditable(Global.finalizaRCMS);
                        eddyTableModel.getCellAt(i, 10).setEditable(true);
                    }
                    // With colouring off no thread starts and rows keep their default foreground.
                    if (Global.colorirGrid) {
                        // Waits one second, opens the progress dialog on the event thread, colours
                        // the rows one by one, then closes the dialog.
                        Thread carregando = new Thread() {
                            private JDialog loading;

                            @Override
                            public void run() {
                                try {
                                    // An interruption during the pause is only logged; the
                                    // colouring still goes ahead.
                                    Thread.sleep(1000);
                                } catch (InterruptedException ex) {
                                    Logger.getLogger(RCMS.class.getName()).log(Level.SEVERE, null, ex);
                                }
                                // The dialog, chaves and the model are touched only on the event
                                // thread, one row at a time, so a grid refilled meanwhile is read
                                // as it is then, and the colouring stops at its last row.
                                try {
                                    // invokeAndWait makes the dialog exist before the first row is
                                    // coloured.
                                    SwingUtilities.invokeAndWait(new Runnable() {
                                        public void run() {
                                            loading = loading();
                                        }
                                    });
                                    for (int i = 0; i < chaves.size(); i++) {
                                        final int j = i;
                                        // Each invokeAndWait blocks this thread until that row is
                                        // done, so rows are coloured in order and the event thread
                                        // stays free between them.
                                        SwingUtilities.invokeAndWait(new Runnable() {
                                            public void run() {
                                                if (j >= chaves.size()) {
                                                    return;
                                                }
                                                String[] key = (String[]) chaves.get(j);
                                                // The id is parsed to an int for the liquidation
                                                // queries; a non-numeric key throws inside the
                                                // runnable, reaches the catch below wrapped in
                                                // InvocationTargetException and ends the colouring
                                                // at that row.
                                                int id_rcms = Integer.parseInt(key[0]);
                                                // 0 - id_rcms, 1- id_exercicio, 2- id_orgao
                                                String excluida = (String) getExtraSqlData(j, "EXCLUIDA");
                                                String baixa = (String) getExtraSqlData(j, "BAIXA");
                                                String autorizado = (String) getExtraSqlData(j, "AUTORIZADO");
                                                String autorizadoCompra = (String) getExtraSqlData(j, "AUTORIZADO_COMPRA");
                                                String autorizadaGabinete = (String) getExtraSqlData(j, "AGUARDANDO_AUT_GABINETE");
                                                String encaminhado_gabinete = (String) getExtraSqlData(j, "ENCAMINHADO_GABINETE");
                                                String cotacao_processo = (String) getExtraSqlData(j, "COTACAO_PROCESSO");

                                                // The checks form a priority chain: the first match
                                                // sets the colour, so an excluded row is grey
                                                // whatever its other flags say.
                                                if (excluida != null && excluida.equals("S")) {
                                                    eddyModel.getRow(j).setRowForeground(Color.LIGHT_GRAY);
                                                    eddyModel.fireTableRowsUpdated(j, j);
                                                } else if (baixa != null && baixa.equals("S") && Global.corLiquidada) {
                                                    if (isParcialmenteLiquidado(id_rcms)) {
                                                        eddyModel.getRow(j).setRowForeground(new Color(102, 0, 203));
                                                    } else if (isTotalmenteLiquidado(id_rcms)) {
                                                        eddyModel.getRow(j).setRowForeground(Color.RED);
                                                    } else {
                                                        eddyModel.getRow(j).setRowForeground(new Color(0, 170, 0));
                                                    }
                                                    eddyModel.fireTableRowsUpdated(j, j);
                                                } else if (autorizadaGabinete != null && autorizadaGabinete.equals("S") && (autorizadoCompra == null || autorizadoCompra.equals("N"))) {
                                                    eddyModel.getRow(j).setRowForeground(new Color(0, 153, 51));
                                                    eddyModel.fireTableRowsUpdated(j, j);
                                                } else if (encaminhado_gabinete != null && encaminhado_gabinete.equals("S") && (autorizadoCompra == null || autorizadoCompra.equals("N"))) {
                                                    eddyModel.getRow(j).setRowForeground(new Color(0, 150, 150));
                                                    eddyModel.fireTableRowsUpdated(j, j);
                                                } else if (baixa != null && baixa.equals("S") && !Global.corLiquidada) {
                                                    eddyModel.getRow(j).setRowForeground(new Color(0, 170, 0));
                                                    eddyModel.fireTableRowsUpdated(j, j);
                                                } else if (autorizado != null && autorizado.equals("S")) {
                                                    eddyModel.getRow(j).setRowForeground(Color.BLUE);
                                                    eddyModel.fireTableRowsUpdated(j, j);
                                                } else if (isPendente(key)) {
                                                    eddyModel.getRow(j).setRowForeground(new Color(102, 102, 0));
                                                    eddyModel.fireTableRowsUpdated(j, j);
                                                } else if (cotacao_processo != null && cotacao_processo.equals("S") && "N".equals(autorizadoCompra)) {
                                                    eddyModel.getRow(j).setRowForeground(new Color(255, 0, 153));
                                                    eddyModel.fireTableRowsUpdated(j, j);
                                                } else if (autorizadoCompra == null || autorizadoCompra.equals("N")) {
                                                    eddyModel.getRow(j).setRowForeground(new Color(255, 150, 0));
                                                    eddyModel.fireTableRowsUpdated(j, j);
                                                } else if (((encaminhado_gabinete != null && encaminhado_gabinete.equals("S")) && (autorizadoCompra != null && autorizadoCompra.equals("S")))
                                                        || ((autorizadaGabinete != null && autorizadaGabinete.equals("S")) && (autorizadoCompra != null && autorizadoCompra.equals("S")) && (encaminhado_gabinete != null && encaminhado_gabinete.equals("S")))) {
                                                    eddyModel.getRow(j).setRowForeground(new Color(153, 102, 0));
                                                    eddyModel.fireTableRowsUpdated(j, j);
                                                }
                                            }
                                        });
                                    }
                                    // Queued after the last row's invokeAndWait has returned, so
                                    // the dialog closes only after every row was handled.
                                    SwingUtilities.invokeLater(new Runnable() {
                                        public void run() {
                                            if (loading != null) {
                                                loading.dispose();
                                            }
                                        }
                                    });
                                } catch (InterruptedException | InvocationTargetException ex) {
                                    Logger.getLogger(RCMS.class.getName()).log(Level.SEVERE, null, ex);
                                }
                            }

                            @Override
                            public void interrupt() {
                                super.interrupt();
                            }

                        };
                        // Started and left running; calcular returns at once.
                        carregando.start();
                    }

                } finally {
                    // Runs as soon as the thread has started, so the buttons are re-enabled while
                    // colouring may still be going on.
                    habilitaBotões(true);
                }
            }
        }
        );
        // Runs after the filter and hook are registered, so an automatic first fill is already
        // filtered and coloured.
        if (Global.preencherGridAutomaticamente) {
            preencherGrid(false);
        }
        // The submenu asks for the selected requisition number through this callback, which
        // answers -1 when nothing is selected.
        RCMSmnu mnu = new RCMSmnu(acesso, new RCMSmnu.Callback() {
            @Override
            public int acao() {
                String c[] = getChaveSelecao();
                if (c != null) {
                    return Integer.parseInt(c[0]);
                }
                return -1;

            }
        }, Global.Orgao.id, Global.exercicio);
        addSubmenu(mnu);
        // The colour legend is shown only when grid colouring is on.
        mnu.exibirLegenda(Global.colorirGrid);

        // Administrators keep every label. cadastro hides Excluir; consulta hides Incluir and
        // Excluir, leaving Alterar, which then opens the form read-only; listagem hides Alterar
        // and Incluir.
        if (permissao != null && !Global.administrador) {
            switch (permissao) {
                case cadastro:
                    super.lblExcluir.setVisible(false);
                    break;
                case consulta:
                    super.lblIncluir.setVisible(false);
                    super.lblExcluir.setVisible(false);
                    break;
                case listagem:
                    super.lblAlterar.setVisible(false);
                    super.lblIncluir.setVisible(false);
                    break;
                default:
                    break;
            }
        }
        // When insertion is blocked, the user's profile name is looked up: any name other than
        // ADMINISTRADOR (case ignored) hides Incluir and makes later forms block alteration. No
        // matching profile row changes nothing.
        if (Global.bloquearInclusao) {
            String sql = "select nome\n"
                    + "from usuario_perfil\n"
                    + "where ID_PERFIL = " + Global.Usuario.perfil;
            // A separate transaction is opened for this lookup and closed in finally, whether the
            // query succeeds or not.
            Connection c = acesso.novaTransacao();
            try (ResultSet rs = c.createStatement().executeQuery(sql)) {
                if (rs.next()) {
                    if (!rs.getString(1).equalsIgnoreCase("ADMINISTRADOR")) {
                        super.lblIncluir.setVisible(false);
                        bloquearAlteracao = true;
                    }
                }
            } catch (SQLException e) {
                // A failed lookup is only logged, leaving Incluir visible and bloquearAlteracao
                // false.
                Logger.getLogger(RCMS.class.getName()).log(Level.WARNING, "Falha ao obter parametros do contábil!\n{0}", e.getMessage());

            } finally {
                try {
                    c.close();
                } catch (SQLException e) {
                    System.out.println(e.getMessage());
                }

            }
        }
    }
/**
 * Builds the non-modal "Colorindo grid" dialog with an indeterminate progress bar, centred on
 * screen; the colouring thread calls it only on the event thread.
 */
private JDialog loading(){
    JDialog dialog = new JDialog();
    dialog.setModal(false);
    dialog.setTitle("Colorindo grid");
    dialog.setVisible(true);
    dialog.setSize(250, 70);
        JProgressBar progresso = new JProgressBar();
        progresso.setIndeterminate(true);
        progresso.setVisible(true);
        // JPanel.add returns the added component, so the dialog receives the progress bar itself
        // and the new panel is not kept.
        dialog.add(new JPanel().add(progresso));
    dialog.setLocationRelativeTo(null);
    dialog.setVisible(true);
    return dialog;
}
    /**
     * Turns the three action labels on or off together; the constructor disables them and the
     * CalcularGrid hook re-enables them.
     */
    private void habilitaBotões(boolean habilitar) {
        super.lblExcluir.setEnabled(habilitar);
        super.lblIncluir.setEnabled(habilitar);
        super.lblAlterar.setEnabled(habilitar);
    }

    /**
     * Returns the static table name; nothing in this class assigns it.
     */
    protected String getTabela() {
        return tabela;
    }

    /**
     * Must stay the same length and order as getGridColunasTamanho and the first fourteen select
     * columns.
     */
    protected String[] getGridColunas() {
        return gridColunas;
    }

    /**
     * Base select shared by the default search path; the custom cases in getSql repeat its select
     * list.
     */
    protected String getGridSql() {
        return gridSql;
    }

    /**
     * One width per header, in header order.
     */
    protected int[] getGridColunasTamanho() {
        return gridColunaTamanho;
    }

    /**
     * Returns 19 names, or 21 with PCA and MEM when Global.cadPCAMEM is on, and stores the array
     * in the shared static field as well. Names, fields and types must stay index-aligned:
     * position 4, for instance, is Fornecedor in all three, with a null field and type 12.
     */
    protected String[] getFiltrarNomes() {
        if (!Global.cadPCAMEM) {
            String[] filtrarNomes = {"Número", "Data", "Requerente", "Destino", "Fornecedor", "Ficha Número", "Cód. material", "Material", "Menor Preço Global",
                "OF", "Sub-elemento", "Contrato", "Recurso", "Operador", "Processo", "Pendente", "Usuário", "Observação", "Descrição"};
            RCMS.filtrarNomes = filtrarNomes;
        } else {
            String[] filtrarNomes = {"Número", "Data", "Requerente", "Destino", "Fornecedor", "Ficha Número", "Cód. material", "Material", "Menor Preço Global",
                "OF", "Sub-elemento", "Contrato", "Recurso", "Operador", "Processo", "Pendente", "Usuário", "Observação", "Descrição", "PCA", "MEM"};
            RCMS.filtrarNomes = filtrarNomes;
        }

        return filtrarNomes;
    }

    /**
     * Null at 4, 6 and 7 (Fornecedor, Cód. material, Material) because getSql builds those
     * searches itself. Position 8 filters on the price expression, and both Operador (13) and
     * Usuário (16) map to R.USUARIO.
     */
    protected String[] getFiltrarCampos() {
        if (!Global.cadPCAMEM) {
            String[] filtrarCampos = {"R.ID_RCMS", "R.DATA", "R.REQUERENTE", "D.NOME", null, "R.ID_FICHA"
                , null, null, sql_busca_menor_preco_global,
                "C.ID_COMPRA", "CD.ID_DESPESA", "R.ID_CONTRATO", "F.ID_APLICACAO", "R.USUARIO", "R.ID_PROCESSO", "R.PENDENTE", "R.USUARIO", "R.OBSERVACAO", "RI.DESCRICAO"};
            RCMS.filtrarCampos = filtrarCampos;
        } else {
            String[] filtrarCampos = {"R.ID_RCMS", "R.DATA", "R.REQUERENTE", "D.NOME", null, "R.ID_FICHA"
                , null, null, sql_busca_menor_preco_global,
                "C.ID_COMPRA", "CD.ID_DESPESA", "R.ID_CONTRATO", "F.ID_APLICACAO", "R.USUARIO", "R.ID_PROCESSO", "R.PENDENTE", "R.USUARIO", "R.OBSERVACAO", "RI.DESCRICAO", "R.PCA", "R.MEM"};
            RCMS.filtrarCampos = filtrarCampos;
        }
        return filtrarCampos;
    }

    /**
     * Nineteen or twenty-one codes, index-aligned with the filter names; the price filter at
     * position 8 is numeric.
     */
    protected int[] getFiltrarTipo() {
        // valores de java.sql.Types: 4 = INTEGER, 91 = DATE, 12 = VARCHAR, 2 = NUMERIC
        if (!Global.cadPCAMEM) {
            int[] filtrarTipo = {4, 91, 12, 12, 12, 4, 12, 12, 2, 4, 12, 12, 12, 12, 12, 12, 12, 12, 12};
            RCMS.filtrarTipo = filtrarTipo;
        } else {
            int[] filtrarTipo = {4, 91, 12, 12, 12, 4, 12, 12, 2, 4, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12};
            RCMS.filtrarTipo = filtrarTipo;
        }
        return filtrarTipo;
    }

    /**
     * Eleven sort names, or thirteen with PCA and MEM; getSql matches the selected item against
     * this list by equals.
     */
    protected String[] getOrdenarNomes() {
        if (!Global.cadPCAMEM) {
            String[] ordernarNomes = {"Número", "Data", "Destino", "Requerente", "Recurso", "Sub-elemento", "Pendente", "Usuário", "Observação", "Descrição", "Menor preço global"};
            RCMS.ordernarNomes = ordernarNomes;
        } else {
            String[] ordernarNomes = {"Número", "Data", "Destino", "Requerente", "Recurso", "Sub-elemento", "Pendente", "Usuário", "Observação", "Descrição", "Menor preço global", "PCA", "MEM"};
            RCMS.ordernarNomes = ordernarNomes;
        }

        return ordernarNomes;
    }

    /**
     * Index-aligned with the sort names. "9" is an ordinal ORDER BY on the ninth select column,
     * the price expression: choosing "Menor preço global" gives index 10 and "ORDER BY 9". The
     * first entry lists the highest numbers first.
     */
    protected String[] getOrdenarCampos() {
        if (!Global.cadPCAMEM) {
            String[] ordernarCampos = {"R.ID_RCMS DESC", "R.DATA", "D.NOME", "R.REQUERENTE", "D.NOME", "CD.ID_DESPESA", "R.PENDENTE", "R.USUARIO", "R.OBSERVACAO", "RI.DESCRICAO", "9"};
            RCMS.ordernarCampos = ordernarCampos;
        } else {
            String[] ordernarCampos = {"R.ID_RCMS DESC", "R.DATA", "D.NOME", "R.REQUERENTE", "D.NOME", "CD.ID_DESPESA", "R.PENDENTE", "R.USUARIO", "R.OBSERVACAO", "RI.DESCRICAO", "9", "R.PCA", "R.MEM"};
            RCMS.ordernarCampos = ordernarCampos;
        }

        return ordernarCampos;
    }

    /**
     * Key layout used by every chave array here: id, exercise, organ.
     */
    protected String[] getChavePrimaria() {
        return chavePrimaria;
    }

    /**
     * No cleanup when the screen closes.
     */
    protected void aoFechar() {
    }

    /**
     * Returns false on every path; any change on screen comes from the callback greying the
     * selected row. A requisition that became a live purchase or is already excluded is refused
     * before the confirmation dialog appears.
     */
    protected boolean remover(String[] chave) {

        // isOF reads the current selection rather than the chave argument.
        if (isOF()) {
            JOptionPane.showMessageDialog(this, "A RCMS selecionada virou OF e não pode ser removida!", "Atenção", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        // The exclusion check uses chave[0] with the global organ and exercise, not chave[1] and
        // chave[2].
        if (Funcao.rcmsExcluida(getTransacao(), Integer.parseInt(chave[0]), Global.Orgao.id, Global.exercicio)) {
            JOptionPane.showMessageDialog(this, "A RCMS selecionada já foi removida!", "Atenção", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        String[] opcoes = new String[]{"Sim", "Não"};
        if (JOptionPane.showOptionDialog(this,
                "Deseja remover o item selecionado?",
                "Confirmação",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                opcoes,
                opcoes[0]) == JOptionPane.YES_OPTION) {

            // Reads the selected position when the dialog reports back, then greys and repaints
            // that row.
            DlgMotivoExclusao.Callback callback = new DlgMotivoExclusao.Callback() {
                public void aposRemover(boolean removido) {
                    if (removido) {
                        getEddyTableModel().getRow(getPosicaoSelecao()).setRowForeground(Color.LIGHT_GRAY);
                        getEddyTableModel().fireTableRowsUpdated(getPosicaoSelecao(), getPosicaoSelecao());
                    }
                }
            };
            // The cancellation is stored before the reason dialog opens; a failed update is
            // reported, but the dialog still opens.
            String sql = "UPDATE RCMS SET SITUACAO = 'CANCELADA' WHERE ID_RCMS = " + chave[0] + "\n"
                    + "AND ID_EXERCICIO = " + Global.exercicio + " AND ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
            if (!acesso.executarSQL(sql)) {
                Util.erro("Falha ao excluir item.", acesso.getUltimaMensagem());
            }
            DlgMotivoExclusao dlg = new DlgMotivoExclusao(acesso, chave[0], Global.Orgao.id, Global.exercicio, "JUSTIFICATIVA_ADM", callback);
            dlg.setVisible(true);
        }
        return false;
    }

    /**
     * Needs a selected row, since the key is dereferenced. It counts purchases with EXCLUIDA
     * exactly 'N', so a purchase whose EXCLUIDA is null, which the grid join still shows, does not
     * count here.
     */
    private boolean isOF() {
        String c[] = getChaveSelecao();
        String cond = "ID_RCMS = " + c[0] + " AND ID_EXERCICIO = " + c[1] + " AND "
                + "ID_ORGAO = " + c[2] + " AND EXCLUIDA = 'N'";
        return acesso.nItens("COMPRA", cond) != 0;
    }

    /**
     * True when the selected requisition is marked VIROU_LICITACAO = 'S'; needs a selected row.
     */
    private boolean isLicitacao() {
        String c[] = getChaveSelecao();
        String cond = "ID_RCMS = " + c[0] + " AND ID_EXERCICIO = " + c[1] + " AND "
                + "ID_ORGAO = " + c[2] + " AND VIROU_LICITACAO = 'S'";
        return acesso.nItens("RCMS", cond) != 0;
    }

    /**
     * One COUNT query per call; the colouring step calls it for every row that reaches the pending
     * branch.
     */
    private boolean isPendente(String[] chave) {
        String cond = "ID_RCMS = " + chave[0] + " AND ID_EXERCICIO = " + chave[1] + " AND "
                + "ID_ORGAO = " + chave[2] + " AND PENDENTE = 'S'";
        return acesso.nItens("RCMS", cond) != 0;
    }

    /**
     * Compares the total committed value with the liquidated total. An empenho numbered 0 counts
     * at its own value when it has no liquidation; others count only liquidated values. Example:
     * empenho 0 worth 100 with no liquidation plus empenho 5 worth 200 with one liquidation of 50
     * gives 300 against 150, so partial. No rows gives 0 against 0, which is false.
     */
    private boolean isParcialmenteLiquidado(int id_rcms) {
        Connection c = null;
        try {
            c = acesso.getConexao();
            String sql = "SELECT SUM(E.VALOR), sum(CASE E.NUMERO WHEN 0 THEN COALESCE (L.VALOR, E.VALOR) ELSE L.VALOR  END)\n"
                    + "FROM RCMS R\n"
                    + "INNER JOIN COMPRA C ON C.ID_RCMS = R.ID_RCMS AND C.ID_ORGAO = R.ID_ORGAO AND C.ID_EXERCICIO = R.ID_EXERCICIO\n"
                    + "INNER JOIN CONTABIL_EMPENHO E ON E.ID_COMPRA = C.ID_COMPRA\n"
                    + "LEFT JOIN CONTABIL_LIQUIDACAO L ON E.ID_REGEMPENHO = L.ID_REGEMPENHO\n"
                    + "WHERE E.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + "\n"
                    + "AND R.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + "\n"
                    + "AND E.ID_EXERCICIO = " + Global.exercicio + "\n"
                    + "AND R.ID_RCMS = " + id_rcms + "\n"
                    + "and R.ID_EXERCICIO = " + Global.exercicio;
            // getDouble reads a null SUM as 0.
            ResultSet rs = c.createStatement().executeQuery(sql);
            if (rs.next()) {
                return (rs.getDouble(1) - rs.getDouble(2)) > 0;
            }

        } catch (SQLException e) {
        } finally {
            try {
                if (c != null) {
                    c.close();
                }
            } catch (SQLException e) {
            }
        }
        return false;
    }

    /**
     * True only when the liquidated total and the total of EMO-type empenhos are both non-zero and
     * equal. Example: one EMO empenho of 500 with one liquidation of 500 gives true; a single
     * liquidation of 300 gives false. Errors and empty results give false.
     */
    private boolean isTotalmenteLiquidado(int id_rcms) {
        Connection c = null;
        try {
            c = acesso.getConexao();
            String sql = "SELECT SUM(L.VALOR), SUM(CASE WHEN E.TIPO_DESPESA = 'EMO' THEN E.VALOR ELSE 0 END) \n"
                    + "FROM RCMS R \n"
                    + "    INNER JOIN COMPRA C ON C.ID_RCMS = R.ID_RCMS \n"
                    + "        AND C.ID_ORGAO = R.ID_ORGAO \n"
                    + "        AND C.ID_EXERCICIO = R.ID_EXERCICIO \n"
                    + "    INNER JOIN CONTABIL_EMPENHO E ON E.ID_COMPRA = C.ID_COMPRA \n"
                    + "        AND E.ID_ORGAO = C.ID_ORGAO \n"
                    + "        AND E.ID_EXERCICIO = C.ID_EXERCICIO \n"
                    + "    LEFT JOIN CONTABIL_LIQUIDACAO L ON L.ID_REGEMPENHO = E.ID_REGEMPENHO \n"
                    + "WHERE R.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + "\n"
                    + "    AND R.ID_RCMS = " + id_rcms + "\n"
                    + "    AND R.ID_EXERCICIO = " + Global.exercicio;
            ResultSet rs = c.createStatement().executeQuery(sql);
            // A zero in either sum, including a null one read as 0, returns false before the
            // comparison.
            if (rs.next() && rs.getDouble(1) != 0 && rs.getDouble(2) != 0) {
                return rs.getDouble(2) - rs.getDouble(1) == 0;
            }

        } catch (SQLException e) {
        } finally {
            try {
                if (c != null) {
                    c.close();
                }
            } catch (SQLException e) {
            }
        }
        return false;
    }

    /**
     * Refuses to start while the opening step is not done, then configures a blank RCMSCad from
     * the global settings and shows it in place of the grid until its callback fires.
     */
    protected void inserir() {
        if (!Global.realizadoAbertura) {
            Util.mensagemAlerta("Abertura não realizada. Entre em contato com o suporte da Eddydata.");
            return;
        }

        // A null key makes the form a new requisition; the remaining arguments are session and
        // configuration values copied from Global.
        final RCMSCad cad = new RCMSCad(acesso, null, Global.Orgao.id, Global.exercicio, Global.id_estoque, Global.usarFichaDespesa,
                Global.salvarImprimir, Global.rodape, Global.Usuario.login, Global.id_unidade, Global.administrador,
                Global.cotaMensal, Global.assinatura, Global.cargo, Global.cotaAnual, Funcao.getCompetenciaHoje(acesso),
                Global.exibirFichaGastoFixo, Global.bloquearRcmsAoImprimir, Global.itemOrdenarNome, Global.dataServidor,
                Global.mensagem_rel, Global.bloquearRcmsDataOF, Global.inserirPlaca, Global.verificarLicitaContrato,
                Global.verificarItensLicitacao, Global.naoVerificarDataContrato, Global.prazoPgto, Global.arredondarItens,
                Global.naoVerificarAta, Global.bloquearPrazo, idSiops, Global.habilitarJustificativaCompra,
                Global.exigirEmailFornecedor, Global.habilitarJustificativaCotacao, Global.autorizaDispensaLicitacao);

        cad.setVerificarSaldoContrato(Global.verificarSaldoContrato);
        cad.setLimiteDispensaSubelemento(Global.limiteDispensaSubelemento);
        cad.setExibirSaldo(Global.exibirSaldo);
        cad.setPodeDesbloquear(Global.podeDesbloquear);
        cad.setVerificarDadosProcesso(Global.verificarDadosProcesso);
        cad.setValidarAdiantamento(Global.validarAdiantamento);
        cad.setPesquisaFornecedor(Global.pesquisaFornecedor);
        cad.setValidarFinalidadeFundeb(Global.validarFinalidadeFundeb);
        cad.setValidarReserva(Global.validarReserva);
        cad.setHabilitarImportLicitacao(Global.habilitarImportLicitacao);
        cad.setValidarDotacaoAtiva(Global.validarDotacaoAtiva);
        cad.setPesquisarSomenteCNPJ(Global.pesquisarSomenteCNPJ);
        cad.setDesabilitaPesquisaFornecedor(Global.desabilitaBuscaFornecedor);
        cad.setCompraAutomatica(Global.compraAutomatica);
        cad.bloqueioLicitacao(Global.compraAutomatica);
        cad.setLimiteFornecedor(Global.limiteFornecedor);
        cad.setValorLimiteFornecedor(Global.valorLimiteFornecedor);
        cad.setValorLimiteDispensa(Global.valorLimiteDispensa);
        cad.setVerificarVencimentoAta(Global.verificarVencimentoAta);
        cad.setEmail_notificacao_ata(Global.email_notificao_vencimento_ata);
        cad.setExibirAvisoMaterialSemVinculoCatalogo(Global.exibirAvisoMaterialSemVinculoCatalogo);
        cad.setExige_preenchimento_fiscalizacao(Global.exigirPreenchimentoDadosFiscalizacao);
        cad.setBloquear_rcms_sem_itens(Global.bloquearRcmsSemItens);
        cad.preencherDadosFaseIV(Global.exigirPreenchimentoDadosFaseIV);
        cad.setExigirDadosResponsavelCotacao(Global.exigirPreenchimentoDadosCotacao);
        cad.setBloquearRequisicaoSemCotacoes(Global.bloquearRequisicaoSemCotacoes);
        cad.setValorLimiteFornecedorEngenharia(Global.valorLimiteFornecedorEngenharia);
        cad.setExigirFormularioObras(Global.exigirFormularioObras);
        cad.setBloquearTotal(Global.bloquearTotal);
        cad.setBloquearAlteracao(bloquearAlteracao);
        cad.setBloquearCota(Global.bloquearCota);
        cad.setCadMEMPCA(Global.cadPCAMEM);
        // Runs after the setters, reading BLOQ_MOVIMENTO_ANTES_FORN into the form.
        verificarParametroContabil(cad);

        final RCMS self = this;
        // When the form finishes, it is removed and the grid and main menu come back.
        cad.setCallback(new Callback() {

            @Override
            public void acao() {
                remove(cad);
                exibirGrid(true);
                self.pnlMenuPrincipal.setVisible(true);
            }

        });

        // The grid and main menu are hidden while the form is shown.
        exibirGrid(false, true);
        add(cad);
        cad.setVisible(true);
        cad.requestFocus();
        super.pnlMenuPrincipal.setVisible(false);
    }

    /**
     * Checks run in order: a non-blocking warning about an existing purchase, the selection, the
     * purchase block and the tender block, the last two waived for the logins supervisor and admin
     * (case ignored). Only then are the form, its fiscalização and obras data and its callback set
     * up.
     */
    protected void alterar() {
        // A warning only; execution continues, and setTemOf below limits what the form lets the
        // user change.
        if (getChaveSelecao() != null && isOF() && !Global.habilitarAlteracaoRCMSComOF) {
            Util.mensagemAlerta("Requisição já possui ordem de fornecimento.\nAlteção disponível apenas para informações complementares: \n \nDestino\nDocumento\nRequerente\nObservação\nLocal de entrega");
        }

        if (getChaveSelecao() == null) {
            Util.mensagemInformacao("Selecione uma RCMS!");
            return;
        } else if (isOF() && Global.bloquearRcmsCompra && !Global.Usuario.login.equalsIgnoreCase("supervisor")
                && !Global.Usuario.login.equalsIgnoreCase("admin")) {
            JOptionPane.showMessageDialog(this, "A RCMS originou uma OF e você não pode mais alterá-la. Consulte o administrador do sistema!",
                    "Atenção", JOptionPane.WARNING_MESSAGE);
            return;
        } else if (Global.bloquearRcmsLicita && isLicitacao() && !Global.Usuario.login.equalsIgnoreCase("supervisor")
                && !Global.Usuario.login.equalsIgnoreCase("admin")) {
            JOptionPane.showMessageDialog(this, "A RCMS foi importada pela Licitação e não pode mais ser alterada. Consulte o administrador do sistema!",
                    "Atenção", JOptionPane.WARNING_MESSAGE);
            return;
        }

        final RCMS self = this;
        final String[] chave = getChaveSelecao();
        final int row = tblListagem.getSelectedRow();
        // The OF column is looked up by header because columns can be moved or removed in the
        // view; the value is read through the table's view indices.
        final int posicaoColunaOF = recuperarIndiceAtualColuna("OF");
        // Any non-null OF cell in the selected row counts as having a purchase.
        final boolean temOf = tblListagem.getValueAt(row, posicaoColunaOF) != null;

        if (chave == null) {
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Atenção", JOptionPane.WARNING_MESSAGE);
        } else {

            // Passing the selected key makes the form load the existing requisition.
            final RCMSCad cad = new RCMSCad(acesso, chave, Global.Orgao.id, Global.exercicio, Global.id_estoque, Global.usarFichaDespesa,
                    Global.salvarImprimir, Global.rodape, Global.Usuario.login, Global.id_unidade, Global.administrador, Global.cotaMensal,
                    Global.assinatura, Global.cargo, Global.cotaAnual, Funcao.getCompetenciaHoje(acesso), Global.exibirFichaGastoFixo,
                    Global.bloquearRcmsAoImprimir, Global.itemOrdenarNome, Global.dataServidor, Global.mensagem_rel, Global.bloquearRcmsDataOF,
                    Global.inserirPlaca, Global.verificarLicitaContrato, Global.verificarItensLicitacao, Global.naoVerificarDataContrato,
                    Global.prazoPgto, Global.arredondarItens, Global.naoVerificarAta, Global.bloquearPrazo, idSiops, Global.habilitarJustificativaCompra,
                    Global.exigirEmailFornecedor, Global.habilitarJustificativaCotacao, Global.autorizaDispensaLicitacao);

            cad.setExibirSaldo(Global.exibirSaldo);
            cad.setVerificarSaldoContrato(Global.verificarSaldoContrato);
            cad.setLimiteDispensaSubelemento(Global.limiteDispensaSubelemento);
            cad.setPodeDesbloquear(Global.podeDesbloquear);
            cad.setVerificarDadosProcesso(Global.verificarDadosProcesso);
            cad.setValidarAdiantamento(Global.validarAdiantamento);
            cad.setPesquisaFornecedor(Global.pesquisaFornecedor);
            cad.setValidarFinalidadeFundeb(Global.validarFinalidadeFundeb);
            cad.setValidarReserva(Global.validarReserva);
            cad.setHabilitarImportLicitacao(Global.habilitarImportLicitacao);
            cad.setValidarDotacaoAtiva(Global.validarDotacaoAtiva);
            cad.setPesquisarSomenteCNPJ(Global.pesquisarSomenteCNPJ);
            cad.setDesabilitaPesquisaFornecedor(Global.desabilitaBuscaFornecedor);
            cad.setCompraAutomatica(Global.compraAutomatica);
            cad.bloqueioLicitacao(Global.compraAutomatica);
            cad.setLimiteFornecedor(Global.limiteFornecedor);
            cad.setValorLimiteFornecedor(Global.valorLimiteFornecedor);
            cad.setValorLimiteDispensa(Global.valorLimiteDispensa);
            cad.setVerificarVencimentoAta(Global.verificarVencimentoAta);
            cad.setEmail_notificacao_ata(Global.email_notificao_vencimento_ata);
            cad.setExibirAvisoMaterialSemVinculoCatalogo(Global.exibirAvisoMaterialSemVinculoCatalogo);
            cad.setExige_preenchimento_fiscalizacao(Global.exigirPreenchimentoDadosFiscalizacao);
            cad.setBloquear_rcms_sem_itens(Global.bloquearRcmsSemItens);
            // The fiscalização button appears only when that data is required and the form reports
            // a service requisition.
            cad.exibirBotaoDadosFiscalizacao(Global.exigirPreenchimentoDadosFiscalizacao && cad.isServico()
            );
            // The obras button appears only when the form is required and the form reports an
            // obras ficha.
            cad.exibirBotaoExigenciaObras(Global.exigirFormularioObras && cad.isFichaObras()
            );
            cad.preencherDadosFaseIV(Global.exigirPreenchimentoDadosFaseIV);
            cad.setExigirDadosResponsavelCotacao(Global.exigirPreenchimentoDadosCotacao);
            cad.setBloquearRequisicaoSemCotacoes(Global.bloquearRequisicaoSemCotacoes);
            cad.setValorLimiteFornecedorEngenharia(Global.valorLimiteFornecedorEngenharia);
            cad.setExigirFormularioObras(Global.exigirFormularioObras);
            cad.setBloquearTotal(Global.bloquearTotal);
            cad.setBloquearAlteracao(bloquearAlteracao);
            // Tells the form about the purchase only when alteration of requisitions with a
            // purchase is not enabled.
            cad.setTemOf(temOf && !Global.habilitarAlteracaoRCMSComOF);
            cad.setBloquearCota(Global.bloquearCota);
            cad.setCadMEMPCA(Global.cadPCAMEM);
            verificarParametroContabil(cad);

            // Loads the stored fiscalização fields for the selected key; with no row the form gets
            // no data object, and an error is shown while the form still opens.
            String sql = "SELECT PRAZO_FISCALIZACAO, JUSTIFICATIVA_FISCALIZACAO,\n "
                    + "         NOME_FISCALIZACAO, CARGO_FISCALIZACAO, CPF_FISCALIZACAO,\n "
                    + "         RG_FISCALIZACAO, EMAIL_FISCALIZACAO, MATRICULA_FISCALIZACAO\n"
                    + "FROM RCMS\n"
                    + "WHERE ID_RCMS = " + chave[0] + "\n"
                    + "     AND ID_ORGAO = " + Global.Orgao.id + "\n"
                    + "     AND ID_EXERCICIO = " + Global.exercicio;
            try {
                ResultSet rs = acesso.createStatement().executeQuery(sql);
                if (rs.next()) {
                    DadosFiscalizacao dados = new DadosFiscalizacao();
                    dados.setPrazo_execucao(rs.getString("PRAZO_FISCALIZACAO"));
                    dados.setJustificativa(rs.getString("JUSTIFICATIVA_FISCALIZACAO"));
                    dados.setNome(rs.getString("NOME_FISCALIZACAO"));
                    dados.setCargo(rs.getString("CARGO_FISCALIZACAO"));
                    dados.setCpf(rs.getString("CPF_FISCALIZACAO"));
                    dados.setRg(rs.getString("RG_FISCALIZACAO"));
                    dados.setEmail(rs.getString("EMAIL_FISCALIZACAO"));
                    dados.setMatricula(rs.getString("MATRICULA_FISCALIZACAO"));
                    cad.setDados_fiscalizacao(dados);
                }
            } catch (Exception ex) {
                Util.mensagemErro("Erro ao buscar dados da Fiscalização");
                ex.printStackTrace();
            }

            // Loads the obras form answers the same way; a missing row leaves them unset.
            sql = "SELECT RELATORIO_IMPACTO, EXIGENCIAS_ARTIGOS, ALVARA_CONSTRUCAO_OBRA, \n"
                    + "   OBRA_RODOVIARIA, LEVANTAMENTO_CONDICOES, CRITERIOS_TECNICOS, \n"
                    + "   PADRONIZACAO_CLASSE, ANOTACAO_RESPONSABILIDADE, LICENCA_AMBIENTAL, \n"
                    + "   AUT_AMBIENTAL, LIC_INSTALACAO, LIC_OPERACAO, LIC_PREVIA \n"
                    + "FROM RCMS \n"
                    + "WHERE ID_RCMS = " + chave[0] + "\n"
                    + "     AND ID_ORGAO = " + Global.Orgao.id + "\n"
                    + "     AND ID_EXERCICIO = " + Global.exercicio;
            try {
                ResultSet rs = acesso.createStatement().executeQuery(sql);
                if (rs.next()) {
                    DadosFormularioObras dados = new DadosFormularioObras();
                    dados.setRelatorioImpactoAmbiental(rs.getString("RELATORIO_IMPACTO"));
                    dados.setExigenciasArtigos11e14(rs.getString("EXIGENCIAS_ARTIGOS"));
                    dados.setAlvaraConstrucaoObra(rs.getString("ALVARA_CONSTRUCAO_OBRA"));
                    dados.setObraRodoviariaOuSaneamento(rs.getString("OBRA_RODOVIARIA"));
                    dados.setLevantamentoCondicoesFisicas(rs.getString("LEVANTAMENTO_CONDICOES"));
                    dados.setCriteriosTecnicosArtigoSexto(rs.getString("CRITERIOS_TECNICOS"));
                    dados.setHouvePadronizacao(rs.getString("PADRONIZACAO_CLASSE"));
                    dados.setAnotacaoResponsabilidadeTecnica(rs.getString("ANOTACAO_RESPONSABILIDADE"));
                    dados.setLicencaAmbiental(rs.getString("LICENCA_AMBIENTAL"));
                    dados.setAutorizacaoAmbiental(rs.getString("AUT_AMBIENTAL"));
                    dados.setLicencasInstalacao(rs.getString("LIC_INSTALACAO"));
                    dados.setLicencasOperacao(rs.getString("LIC_OPERACAO"));
                    dados.setLicencaPrevia(rs.getString("LIC_PREVIA"));
                    cad.setDados_formulario_obras(dados);
                }
            } catch (Exception ex) {
                Util.mensagemErro("Erro ao buscar dados do formulário de obras");
                ex.printStackTrace();
            }

            // Same hand-back as in inserir: remove the form, show the grid and the main menu.
            cad.setCallback(new Callback() {

                @Override
                public void acao() {
                    remove(cad);
                    exibirGrid(true);
                    self.pnlMenuPrincipal.setVisible(true);
                }

            });

            // consulta users can open the form but not edit it.
            if (permissao == Global.PermissaoRcms.consulta) {
                cad.setSomenteLeitura(true);
            }

            exibirGrid(false, true);
            add(cad);
            cad.setVisible(true);
            cad.requestFocus();
            super.pnlMenuPrincipal.setVisible(false);
        }
    }

    /**
     * Non-administrators with a non-empty unit see requisitions of their unit or those created
     * under their own login; everyone else sees all of the exercise and organ. Every branch drops
     * ID_RCMS of 0 or below and keeps excluded requisitions, which the colouring greys.
     */
    protected String condicoesSqlGrid() {
        String where;
        if (!Global.administrador && Global.id_unidade != null && Global.id_unidade.length() != 0) {
            // With fichas, the unit is the parent of the ficha's unit. Example: a ficha whose unit
            // E has parent U shows up for a user whose unit is U, even though E itself differs.
            if (Global.usarFichaDespesa) {
                String sql_unidade = "select R2.ID_RCMS from RCMS R2\n"
                        + "LEFT JOIN CONTABIL_FICHA_DESPESA FH ON FH.ID_FICHA = R2.ID_FICHA AND FH.ID_ORGAO = R2.ID_ORGAO AND FH.ID_EXERCICIO = R2.ID_EXERCICIO\n"
                        + "LEFT JOIN CONTABIL_UNIDADE E ON E.ID_UNIDADE = FH.ID_UNIDADE AND E.ID_EXERCICIO = FH.ID_EXERCICIO\n"
                        + "LEFT JOIN CONTABIL_UNIDADE U ON U.ID_UNIDADE = E.ID_PARENTE AND U.ID_EXERCICIO = E.ID_EXERCICIO\n"
                        + "where R2.ID_ORGAO = "+Util.quotarStr(Global.Orgao.id)+" and R2.ID_EXERCICIO = "+Global.exercicio+" and U.ID_UNIDADE = ";
                
                where = "R.ID_EXERCICIO = " + Global.exercicio
                        + " AND R.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id)
                        + " AND /*R.EXCLUIDA = 'N' AND*/ (R.ID_RCMS in (" + sql_unidade + Util.quotarStr(Global.id_unidade)+") OR R.USUARIO = "
                        + Util.quotarStr(Global.Usuario.login) + ") and "
                        + "R.ID_RCMS > 0";
                System.out.println(where);
            } else {
                where = "R.ID_EXERCICIO = " + Global.exercicio + "\n"
                        + "    AND R.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + "\n"
                        + "    /* AND R.EXCLUIDA = 'N' */ \n"
                        + "    AND(R.ID_UNIDADE = " + Util.quotarStr(Global.id_unidade)
                        + " OR R.USUARIO = " + Util.quotarStr(Global.Usuario.login) + ") \n"
                        + "    and R.ID_RCMS > 0";
            }
        } else {
            where = "R.ID_EXERCICIO = " + Global.exercicio + "\n"
                    + "    AND R.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + "\n"
                    + "    /*AND R.EXCLUIDA = 'N'*/ \n"
                    + "    and R.ID_RCMS > 0\n";
        }
        return where;
    }

    /**
     * Fixed GROUP BY text shared by every screen, whatever the current filter.
     */
    protected String getOrderGroupBy() {
        return groupBy;
    }

    /**
     * Reads BLOQ_MOVIMENTO_ANTES_FORN, with null read as 'N', in its own transaction and sets it
     * on the form only when a parameter row exists; errors are logged and leave the form
     * unchanged.
     */
    private void verificarParametroContabil(final RCMSCad cad) {
        String sql = "select COALESCE(BLOQ_MOVIMENTO_ANTES_FORN, 'N')\n"
                + "from CONTABIL_PARAMETRO\n"
                + "where ID_EXERCICIO = " + Global.exercicio + "\n"
                + "and ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        Connection c = acesso.novaTransacao();
        try (ResultSet rs = c.createStatement().executeQuery(sql)) {
            if (rs.next()) {
                // Only "S", case ignored, turns the block on.
                boolean bloqMovimentoAntesForn = rs.getString(1).equalsIgnoreCase("S");
                cad.setBloqMovimentoAntesForn(bloqMovimentoAntesForn);
            }
        } catch (SQLException e) {
            Logger.getLogger(RCMS.class.getName()).log(Level.WARNING, "Falha ao obter parametros do contábil!\n{0}", e.getMessage());

        } finally {
            try {
                c.close();
            } catch (SQLException e) {
                System.out.println(e.getMessage());
            }

        }
    }

    /**
     * Returns the current view index of the column with this header; with several matches the last
     * wins and with none the result is 0. The loop stops one short of the column count, so the
     * rightmost view column is never examined.
     */
    private int recuperarIndiceAtualColuna(String nomeColuna) {
        int indiceColuna = 0;
        for (int i = 0; i < tblListagem.getColumnCount() - 1; i++) {
            if (tblListagem.getColumnName(i).equals(nomeColuna)) {
                indiceColuna = i;
            }
        }
        return indiceColuna;
    }
}
