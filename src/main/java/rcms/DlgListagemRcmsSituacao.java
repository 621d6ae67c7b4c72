/*
 * Shows a modal dialog where the user picks an RCMS situation, a date period or the current
 * exercise, and optionally a unit and a user. It turns those choices into one SQL query and hands
 * it to RptListagemRcmsSituacao to print or preview. The constructor builds the widgets, then
 * fills the unit and user combos through the Acesso connection, so acesso must be set before those
 * fill calls. The buttons and the F5/F6/F7 hooks all lead to fechar() or ok(). ok() first gathers
 * the filter fragments, then picks one of seven query templates and embeds those fragments in it.
 * The situation checkboxes untick one another in their listeners, while the unit, obra and user
 * checkboxes only show or hide the combo rows.
 */
package rcms;

import componente.Acesso;
import componente.CampoValor;
import componente.HotkeyDialog;
import componente.Util;

import java.sql.ResultSet;

import org.jdesktop.layout.GroupLayout;

import relatorio.RptListagemRcmsSituacao;

/**
 * Extends HotkeyDialog, whose eventoF5/F6/F7 hooks are overridden below so that the keys named on
 * the buttons act exactly like the buttons.
 */
public class DlgListagemRcmsSituacao extends HotkeyDialog {

    /**
     * Database access used by both combo-filling queries and passed on to the report; it has to be
     * assigned before preencherUnidade and preencherUsuario run, because both call createStatement
     * on it.
     */
    private Acesso acesso;
    /**
     * Written and read only inside the preencherUnidade loop; once the combo is filled, it holds
     * the id of the last unit listed.
     */
    private int id_unidade;

    public DlgListagemRcmsSituacao(java.awt.Frame parent, Acesso acesso) {
        super(parent, true);
        // Must run first, since every widget touched below stays null until initComponents creates
        // it.
        initComponents();

        // Assigned before the two fill calls because both run their queries through this
        // connection.
        this.acesso = acesso;
        // For administrators, the first item added here is 'Todas as Unidades' with key 0, which
        // ok() treats as no unit condition.
        preencherUnidade();
        preencherUsuario();

        // The unit row starts hidden; verificaObra shows it again when Unidade or Obra por Unidade
        // is ticked.
        lblUnidade.setVisible(false);
        cmbUnidade.setVisible(false);
        jSeparator5.setVisible(false);

        // The unit filter checkbox stays enabled for every user, administrator or not.
        chkUnidade.setEnabled(true);

        // The user row also starts hidden; chkUsuarioActionPerformed shows it when Usuário is
        // ticked.
        cmbUsuario.setVisible(false);
        lblUsuario.setVisible(false);

        this.acesso = acesso;

        this.setLocationRelativeTo(this);
    }

    /**
     * F5 closes without emitting anything, like btnCancelar.
     */
    @Override
    protected void eventoF5() {
        fechar();
    }

    /**
     * F6 emits with visualizar = false, the same call btnImprimir makes.
     */
    @Override
    protected void eventoF6() {
        ok(false);
    }

    /**
     * F7 emits with visualizar = true, the same call btnVisualizar makes.
     */
    @Override
    protected void eventoF7() {
        ok(true);
    }

    /**
     * Only disposes the dialog; DISPOSE_ON_CLOSE, set in initComponents, gives the window close
     * button the same effect.
     */
    private void fechar() {
        dispose();
    }

    /**
     * Builds the report query from the current widget state and emits it, passing visualizar
     * straight to the report. It returns early, leaving the dialog open with its choices, when a
     * period date is invalid or the user filter has no user to read. Filters are first collected
     * into where and sqlCommand. A situation branch then replaces sqlCommand with a full query
     * that embeds both fragments.
     */
    private void ok(boolean visualizar) {
        // Until a situation branch runs, this holds only the optional date clause; each branch
        // appends that old value inside its own query text and then overwrites the variable with
        // the finished query.
        String sqlCommand = "";
        String titulo = "LISTAGEM GERAL DE RCMS POR SITUAÇÃO";
        // Report header label; each situation branch appends its name, while the fallback branch
        // appends nothing, leaving just 'SITUAÇÃO: '.
        String situacao = "SITUAÇÃO: ";
        // Readable filter summary for the report header, built in the order period or exercise,
        // then unit, then user. Every part except the user part ends in ' - '.
        String filtro = "";
        // Collects extra AND conditions. Each piece begins with whitespace or a newline so it can
        // be glued directly after a template's last condition without a separator.
        String where = "";

        // A ticked period replaces the exercise condition, so the query is limited only by R.DATA
        // and a range may cover RCMS from more than one exercise. Unticked, the query is limited
        // to R.ID_EXERCICIO = Global.exercicio.
        if (ckPeriodo.isSelected()) {
            // Both texts must pass Util.isDate; if either fails, the user is warned and nothing is
            // emitted.
            if (Util.isDate(txtData1.getText()) && Util.isDate(txtData2.getText())) {
                // The date clause goes into sqlCommand rather than where, but every template
                // appends where and then sqlCommand side by side, so the only effect is that the
                // date condition comes last.
                sqlCommand += "\n AND R.DATA BETWEEN "
                        + Util.parseSqlDate(txtData1.getText())
                        + " AND " + Util.parseSqlDate(txtData2.getText()) + "\n";
                filtro += "PERÍODO DE " + txtData1.getText() + " - "
                        + txtData2.getText() + " - ";
            } else {
                Util.mensagemAlerta("Informe uma data válida!");
                return;
            }
        } else {
            where = "  AND R.ID_EXERCICIO = " + Global.exercicio + "\n";
            filtro += "EXERCÍCIO DE " + Global.exercicio + " - ";
        }

        // The user filter compares R.USUARIO with the login stored as the combo item's key, quoted
        // by Util.quotarStr; the display name is only used later for filtro.
        if (chkUsuario.isSelected()) {
            // A combo with no items returns null here, for example when the user query found no
            // rows or failed.
            if (cmbUsuario.getSelectedItem() == null) {
                Util.mensagemAlerta("Selecione o usuário!");
                return;
            }
            where += "    AND R.USUARIO = "
                    + Util.quotarStr(((CampoValor) cmbUsuario.getSelectedItem()).getCampo()) + " ";
        }

        // The unit id is the combo item's key, read with getCampo and parsed by
        // Util.extrairInteiro.
        if (chkUnidade.isSelected()) {
            CampoValor cv = (CampoValor) cmbUnidade.getSelectedItem();

            // Key 0, the administrators' 'Todas as Unidades' entry, adds no SQL condition. Any
            // other key appends a literal with a leading zero; for key '12' the fragment is 'AND
            // CU.ID_UNIDADE = 012', which compares equal to the number 12.
            if (Util.extrairInteiro(cv.getCampo()) != 0) {
                where += "\n AND CU.ID_UNIDADE = 0" + Util.extrairInteiro(cv.getCampo()) + "\n";
            }
            // Added even for key 0, so the header shows the full combo text, such as 'Todas as
            // Unidades' or '12 - name'.
            filtro += "UNIDADE: " + Util.extrairStr(cv.getValor()) + " - ";
        }

        // The situation branches are tested in this fixed order. If Obra por Unidade is ticked
        // together with one of the first four, the earlier one wins, and with none of the six
        // ticked the final else runs. Concretizadas lists non-deleted RCMS that have a purchase
        // with C.id_compra > 0. The query starts from compra, but the inner joins and WHERE
        // conditions on R columns drop any purchase whose RCMS is missing.
        if (chkConcretizada.isSelected()) {
            // Here where and then the earlier date clause follow the fixed conditions; ORDER BY 1
            // sorts the result by R.id_rcms.
            sqlCommand = "select distinct R.id_rcms,r.id_orgao,R.data, C.id_compra,CU.nome as UNIDADE,ED.nome as DESTINO, R.usuario as USUARIO\n"
                    + "from compra C\n"
                    + "left join RCMS R on (C.id_rcms = R.id_rcms\n"
                    + "and R.id_exercicio = C.id_exercicio\n"
                    + "and R.id_orgao = C.id_orgao)\n"
                    + "inner join contabil_unidade CU on (CU.id_unidade = R.id_unidade\n"
                    + "and CU.id_exercicio = R.id_exercicio\n"
                    + "and CU.id_orgao = R.id_orgao)\n"
                    + "inner join estoque_destino ED on (ED.id_destino = R.id_destino)"
                    + "where R.id_orgao = " + Util.quotarStr(Global.Orgao.id)
                    + "      and R.excluida = 'N'\n"
                    + "      and R.id_rcms > 0\n"
                    + "      and C.id_compra > 0\n"
                    + where + "" + sqlCommand
                    + "order by 1"
                    + "";
            // Gives the header 'SITUAÇÃO: CONCRETIZADA'.
            situacao += "CONCRETIZADA";

        } else if (chkNaoConcretizada.isSelected()) {
            // Não concretizadas starts from RCMS and keeps only the rows where the LEFT JOIN found
            // no purchase with the same id, exercise and órgão (C.id_compra is null). The
            // id_compra column is therefore always null in this listing, and deleted RCMS are
            // excluded.
            sqlCommand = "select distinct R.id_rcms,r.id_orgao,R.data, C.id_compra,CU.nome as UNIDADE,ED.nome as DESTINO, R.usuario as USUARIO\n"
                    + "from RCMS R\n"
                    + "left join compra C on (C.id_rcms = R.id_rcms\n"
                    + "and R.id_exercicio = C.id_exercicio\n"
                    + "and R.id_orgao = C.id_orgao)\n"
                    + "inner join contabil_unidade CU on (CU.id_unidade = R.id_unidade\n"
                    + "and CU.id_exercicio = R.id_exercicio\n"
                    + "and CU.id_orgao = R.id_orgao)\n"
                    + "inner join estoque_destino ED on (ED.id_destino = R.id_destino)\n"
                    + "where R.id_orgao = " + Util.quotarStr(Global.Orgao.id)
                    + "      and R.excluida = 'N'\n"
                    + "      and R.id_rcms > 0\n"
                    + "      and C.id_compra is null\n"
                    + where + "" + sqlCommand
                    + "order by 1"
                    + "";
            situacao += "NÃO CONCRETIZADA";

        } else if (chkParcial.isSelected()) {
            // Atendidas parcialmente requires items, a purchase and purchase items through inner
            // joins. A row survives only when an RCMS item and a purchase item share the material
            // and the requested quantity is larger than the bought one. Example: material A
            // requested 10 and bought 6 is kept, while material B requested 5 and bought 5 is
            // dropped, giving QUANTIDADE_RCMS 10 and QUANTIDADE_COMPRA 6. GROUP BY lists every
            // column except the two sums at positions 1 and 4.
            sqlCommand = "SELECT sum(RI.quantidade) AS QUANTIDADE_RCMS , RI.id_rcms, RI.id_exercicio, SUM(ci.quantidade) AS QUANTIDADE_COMPRA, ci.id_compra, CI.id_exercicio , CU.nome AS UNIDADE, ED.nome AS DESTINO,R.usuario AS usuario, R.DATA\n"
                    + "FROM rcms_item RI\n"
                    + "INNER JOIN RCMS R on (RI.id_rcms = R.id_rcms\n"
                    + "and RI.id_exercicio = R.id_exercicio\n"
                    + "and RI.id_orgao = R.id_orgao)\n"
                    + "INNER JOIN COMPRA C on  (C.id_rcms = R.id_rcms\n"
                    + "AND R.id_exercicio = C.id_exercicio\n"
                    + "AND R.id_orgao = C.id_orgao)\n"
                    + "inner join compra_item CI on (CI.id_compra = C.id_compra\n"
                    + "and CI.id_exercicio = C.id_exercicio\n"
                    + "and CI.id_orgao = C.id_orgao)\n"
                    + "INNER JOIN contabil_unidade CU on (CU.id_unidade = R.id_unidade\n"
                    + "and CU.id_exercicio = R.id_exercicio\n"
                    + "and CU.id_orgao = R.id_orgao)\n"
                    + "INNER JOIN estoque_destino ED on (ED.id_destino = R.id_destino)\n"
                    + "WHERE R.id_orgao =  " + Util.quotarStr(Global.Orgao.id)
                    + "  AND R.excluida = 'N'\n"
                    + "  AND R.id_rcms > 0\n"
                    + "  AND C.id_compra > 0\n"
                    + "  AND RI.quantidade IS NOT NULL\n"
                    + "  AND RI.id_material = CI.id_material\n"
                    + "  AND RI.quantidade > CI.quantidade\n"
                    + where + "" + sqlCommand
                    + "group BY 2,3,5,6,7,8,9,10"
                    + "";
            situacao += "ATENDIDA PARCIALMENTE";

        } else if (chkCanceladas.isSelected()) {
            // Canceladas lists deleted RCMS (excluida = 'S') and shows the purchase id when one
            // exists, thanks to the LEFT JOIN. This query sets no ORDER BY, so row order is
            // whatever the database returns.
            sqlCommand = "select r.id_rcms,C.id_compra, r.data, r.usuario as USUARIO, CU.nome AS UNIDADE, ED.nome AS DESTINO\n"
                    + "from RCMS R\n"
                    + "left JOIN COMPRA C ON (C.id_rcms = R.id_rcms\n"
                    + "AND C.id_exercicio = R.id_exercicio\n"
                    + "AND C.id_orgao = R.id_orgao)\n"
                    + "inner join contabil_unidade CU on(CU.id_unidade = R.id_unidade\n"
                    + "AND CU.id_exercicio = R.id_exercicio\n"
                    + "AND CU.id_orgao = R.id_orgao)\n"
                    + "INNER JOIN estoque_destino ED ON (ED.id_destino = R.id_destino)\n"
                    + "WHERE R.id_orgao =  " + Util.quotarStr(Global.Orgao.id)
                    + "      AND R.id_rcms > 0\n"
                    + "      AND R.excluida = 'S'"
                    + where + "" + sqlCommand
                    + "";

            situacao += "CANCELADA";

        } else if (chkObraUnidade.isSelected()) {
            // Reads cmbUnidade even when chkUnidade is not ticked, since verificaObra shows the
            // combo for this checkbox too. If chkUnidade is also ticked, the same CU.ID_UNIDADE
            // condition is appended a second time, which selects the same rows. No unit text is
            // added to filtro by this branch.
            CampoValor cv = (CampoValor) cmbUnidade.getSelectedItem();

            if (Util.extrairInteiro(cv.getCampo()) != 0) {
                where += "\n AND CU.ID_UNIDADE = 0" + Util.extrairInteiro(cv.getCampo()) + "\n";
            }
            // Only RCMS flagged obra = 'S' that have a purchase, through the inner join, are
            // listed. Deleted RCMS are not filtered out, and CU.id_unidade is selected as an extra
            // column.
            sqlCommand = "select r.id_rcms,C.id_compra, r.data, r.usuario as USUARIO, CU.nome AS UNIDADE,CU.id_unidade, ED.nome AS DESTINO\n"
                    + "from RCMS R\n"
                    + "INNER JOIN COMPRA C ON (C.id_rcms = R.id_rcms\n"
                    + "AND C.id_exercicio = R.id_exercicio\n"
                    + "AND C.id_orgao = R.id_orgao)\n"
                    + "inner join contabil_unidade CU on(CU.id_unidade = R.id_unidade\n"
                    + "AND CU.id_exercicio = R.id_exercicio\n"
                    + "AND CU.id_orgao = R.id_orgao)\n"
                    + "INNER JOIN estoque_destino ED ON (ED.id_destino = R.id_destino)\n"
                    + "WHERE R.id_orgao =  " + Util.quotarStr(Global.Orgao.id)
                    + "      AND R.id_rcms > 0\n"
                    + "      AND R.obra = 'S'\n"
                    + where + "" + sqlCommand
                    + "";
            situacao += "OBRAS POR UNIDADE";

        } else if (chkTodas.isSelected()) {
            // All situations: every join is a LEFT JOIN, so RCMS without items or without a
            // purchase still appear. The material condition also accepts a missing purchase item.
            // This query has no excluida filter, so cancelled rows are
            // included.
            sqlCommand = "SELECT sum(RI.quantidade) AS QUANTIDADE_RCMS,\n"
                    + "       RI.id_exercicio,\n"
                    + "       R.id_rcms,\n"
                    + "       c.id_compra,\n"
                    + "       SUM(ci.quantidade) AS QUANTIDADE_COMPRA,\n"
                    + "       CU.nome AS UNIDADE,\n"
                    + "       ED.nome AS DESTINO,\n"
                    + "       R.usuario AS usuario,\n"
                    + "       R.DATA,\n"
                    + "       R.excluida\n"
                    + "from rcms R\n"
                    + "LEFT JOIN rcms_item RI ON (RI.id_rcms = R.id_rcms\n"
                    + "                      AND RI.id_exercicio = R.id_exercicio\n"
                    + "                      AND RI.id_orgao = R.id_orgao)\n"
                    + "left JOIN COMPRA C ON (C.id_rcms = R.id_rcms\n"
                    + "                        AND R.id_exercicio = C.id_exercicio\n"
                    + "                        AND R.id_orgao = C.id_orgao)\n"
                    + "left JOIN compra_item CI ON (CI.id_compra = C.id_compra\n"
                    + "                              AND CI.id_exercicio = C.id_exercicio\n"
                    + "                              AND CI.id_orgao = C.id_orgao)\n"
                    + "INNER JOIN contabil_unidade CU ON (CU.id_unidade = R.id_unidade\n"
                    + "                                   AND CU.id_exercicio = R.id_exercicio\n"
                    + "                                   AND CU.id_orgao = R.id_orgao)\n"
                    + "INNER JOIN estoque_destino ED ON (ED.id_destino = R.id_destino)\n"
                    + "WHERE R.id_rcms > 0\n"
                    + "  AND R.id_orgao = " + Util.quotarStr(Global.Orgao.id) + "\n"
                    + " and (RI.id_material = CI.id_material or CI.id_material is null)\n"
                    + where + "" + sqlCommand
                    + "group BY 2,\n"
                    + "         3,\n"
                    + "         4,\n"
                    + "         6,\n"
                    + "         7,\n"
                    + "         8,\n"
                    + "         9,\n"
                    + "         10\n"
                    + "ORDER BY 3,4"
                    + "";
            situacao += "TODAS AS SITUAÇÕES";

        } else {
            // Fallback when none of the six situation boxes is ticked. It is the Todas query plus
            // c.id_compra > 0, which discards rows the LEFT JOIN left without a purchase, so
            // deleted RCMS with a purchase stay in. The material condition pairs items per
            // material: an RCMS item for material A against a purchase with A and B keeps only the
            // A pair. GROUP BY covers every column except the sums at positions 1 and 5, and ORDER
            // BY 3,4 sorts by RCMS then purchase id.
            sqlCommand = "SELECT sum(RI.quantidade) AS QUANTIDADE_RCMS,\n"
                    + "       RI.id_exercicio,\n"
                    + "       R.id_rcms,\n"
                    + "       c.id_compra,\n"
                    + "       SUM(ci.quantidade) AS QUANTIDADE_COMPRA,\n"
                    + "       CU.nome AS UNIDADE,\n"
                    + "       ED.nome AS DESTINO,\n"
                    + "       R.usuario AS usuario,\n"
                    + "       R.DATA,\n"
                    + "       R.excluida\n"
                    + "from rcms R\n"
                    + "LEFT JOIN rcms_item RI ON (RI.id_rcms = R.id_rcms\n"
                    + "                      AND RI.id_exercicio = R.id_exercicio\n"
                    + "                      AND RI.id_orgao = R.id_orgao)\n"
                    + "left JOIN COMPRA C ON (C.id_rcms = R.id_rcms\n"
                    + "                        AND R.id_exercicio = C.id_exercicio\n"
                    + "                        AND R.id_orgao = C.id_orgao)\n"
                    + "left JOIN compra_item CI ON (CI.id_compra = C.id_compra\n"
                    + "                              AND CI.id_exercicio = C.id_exercicio\n"
                    + "                              AND CI.id_orgao = C.id_orgao)\n"
                    + "INNER JOIN contabil_unidade CU ON (CU.id_unidade = R.id_unidade\n"
                    + "                                   AND CU.id_exercicio = R.id_exercicio\n"
                    + "                                   AND CU.id_orgao = R.id_orgao)\n"
                    + "INNER JOIN estoque_destino ED ON (ED.id_destino = R.id_destino)\n"
                    + "WHERE R.id_rcms > 0\n"
                    + "  AND R.id_orgao = " + Util.quotarStr(Global.Orgao.id) + "\n"
                    + " and (RI.id_material = CI.id_material or CI.id_material is null)\n"
                    + " and c.id_compra > 0" + where + "" + sqlCommand
                    + "group BY 2,\n"
                    + "         3,\n"
                    + "         4,\n"
                    + "         6,\n"
                    + "         7,\n"
                    + "         8,\n"
                    + "         9,\n"
                    + "         10\n"
                    + "ORDER BY 3,4"
                    + "";
        }
        // The user text is added after the branches, so it is always last in filtro. It uses the
        // display name, while the SQL used the login key. Example result: 'EXERCÍCIO DE <exercise>
        // - UNIDADE: 12 - name - USUÁRIO: name '.
        if (chkUsuario.isSelected()) {
            filtro += "USUÁRIO: " + ((CampoValor) cmbUsuario.getSelectedItem()).getValor() + " ";
        }
        // titulo is fixed; the report receives the finished SQL, the exercise and órgão id, and
        // the two header strings situacao and filtro.
        RptListagemRcmsSituacao rpt = new RptListagemRcmsSituacao(this, acesso, titulo, visualizar, sqlCommand, Global.exercicio, Global.Orgao.id, situacao, filtro);

        try {
            // The dialog is disposed only after exibirRelatorio returns normally. On an exception,
            // Util.erro reports it and the dialog stays open with every choice intact, so the user
            // can try again.
            rpt.exibirRelatorio();

            this.dispose();
        } catch (Exception ex) {
            Util.erro("Falha ao emitir relatório.", ex);
        }
    }

    /**
     * Shows the unit row when either the unit filter or the obra branch needs cmbUnidade.
     * jSeparator5 is also toggled by chkUsuarioActionPerformed, so whichever of the two runs last
     * decides whether it is visible.
     */
    private void verificaObra() {
        lblUnidade.setVisible(chkUnidade.isSelected() || chkObraUnidade.isSelected());
        cmbUnidade.setVisible(chkUnidade.isSelected() || chkObraUnidade.isSelected());
        jSeparator5.setVisible(chkUnidade.isSelected() || chkObraUnidade.isSelected());
    }

    private void preencherUnidade() {
        // Only administrators get 'Todas as Unidades' with key '0'. It is added first and so
        // becomes the combo's default selection; for other users a ticked Unidade always starts on
        // the first listed unit.
        if (Global.administrador) {
            CampoValor c = new CampoValor("Todas as Unidades", "0");
            cmbUnidade.addItem(c);
        }
        // The WHERE tests columns of the LEFT-joined parent U, so a unit with no parent in the
        // current exercise and órgão gets nulls there and is dropped. Only units whose parent
        // exists in the current exercise and órgão are listed.
        String sql = "SELECT E.ID_UNIDADE, E.NOME FROM CONTABIL_UNIDADE E \n"
                + "LEFT JOIN CONTABIL_UNIDADE U ON U.ID_UNIDADE = E.ID_PARENTE AND U.ID_EXERCICIO = E.ID_EXERCICIO\n"
                + "AND U.ID_ORGAO = E.ID_ORGAO\n"
                + "WHERE U.ID_EXERCICIO = " + Global.exercicio
                + " AND U.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        try {
            // On failure the stack trace is printed and the combo keeps whatever items were added
            // before the error.
            ResultSet rs = acesso.createStatement().executeQuery(sql);
            while (rs.next()) {

                id_unidade = Util.extrairInteiro(rs.getInt("ID_UNIDADE"));
                String descricao = Util.extrairStr(rs.getString("NOME"));

                // The display text is 'id - name' and the key is the id as text; ok() parses the
                // key for SQL and copies the display text into filtro.
                CampoValor cv = new CampoValor(id_unidade + " - " + descricao, String.valueOf(id_unidade));
                cmbUnidade.addItem(cv);
            }
            rs.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void preencherUsuario() {
        // Lists active users (us.ATIVO = 'S') holding a profile of system 'RCMS', sorted by name.
        // DISTINCT keeps one row per login and name even when a user has several such profiles.
        String sql = "SELECT DISTINCT U.LOGIN, U.NOME \n"
                + "FROM USUARIO U \n"
                + "    INNER JOIN USUARIO_SISTEMA  US ON US.ID_USUARIO  = U.ID_USUARIO \n"
                + "\tINNER JOIN USUARIO_PERFIL UP ON UP.ID_PERFIL  = US.ID_PERFIL \n"
                + "\t\tAND UP.ID_SISTEMA  = 'RCMS' \n"
                + "\t\tAND us.ATIVO  = 'S' \n"
                + "ORDER BY NOME";
        try {
            ResultSet rs = acesso.createStatement().executeQuery(sql);
            while (rs.next()) {
                // The display is the name and the key is the login; ok() matches R.USUARIO against
                // the login.
                CampoValor cv = new CampoValor(rs.getString("NOME"), rs.getString("LOGIN"));
                cmbUsuario.addItem(cv);

            }
            rs.close();
        } catch (Exception ex) {
            // If the query fails before the first row, the combo stays empty, and a ticked Usuário
            // then makes ok() stop with 'Selecione o usuário!'.
            ex.printStackTrace();
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Builds a header panel at the top, the three action buttons at the bottom and the options
        // panel in the center. Each listener registered here only forwards to a handler method
        // after this block.
        buttonGroup = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        labTitulo = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        btnCancelar = new javax.swing.JButton();
        btnImprimir = new javax.swing.JButton();
        jSeparator3 = new javax.swing.JSeparator();
        btnVisualizar = new javax.swing.JButton();
        pnlCorpo = new javax.swing.JPanel();
        ckPeriodo = new javax.swing.JCheckBox();
        txtData1 = new componente.EddyFormattedTextField();
        jLabel3 = new javax.swing.JLabel();
        txtData2 = new componente.EddyFormattedTextField();
        jSeparator4 = new javax.swing.JSeparator();
        jSeparator1 = new javax.swing.JSeparator();
        jLabel1 = new javax.swing.JLabel();
        chkConcretizada = new javax.swing.JCheckBox();
        chkNaoConcretizada = new javax.swing.JCheckBox();
        chkParcial = new javax.swing.JCheckBox();
        chkCanceladas = new javax.swing.JCheckBox();
        chkTodas = new javax.swing.JCheckBox();
        chkUnidade = new javax.swing.JCheckBox();
        jSeparator5 = new javax.swing.JSeparator();
        cmbUnidade = new javax.swing.JComboBox<>();
        lblUnidade = new javax.swing.JLabel();
        chkObraUnidade = new javax.swing.JCheckBox();
        lblUsuario = new javax.swing.JLabel();
        cmbUsuario = new javax.swing.JComboBox<>();
        chkUsuario = new javax.swing.JCheckBox();

        // The window close button disposes the dialog without emitting anything, the same as
        // fechar().
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Imprimir");

        jPanel1.setBackground(new java.awt.Color(237, 237, 237));
        jPanel1.setPreferredSize(new java.awt.Dimension(100, 65));

        labTitulo.setFont(new java.awt.Font("Dialog", 1, 14)); // NOI18N
        labTitulo.setText("LISTAGEM DE RCMS ");

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel2.setText("Selecione as opções para a impressão");

        jLabel6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/imprimir_48.png"))); // NOI18N

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(labTitulo)
                    .add(jLabel2))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jLabel6)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(labTitulo)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jLabel2))
                    .add(GroupLayout.TRAILING, jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(12, 12, 12))
        );

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_START);

        jPanel2.setPreferredSize(new java.awt.Dimension(100, 50));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel4.setBackground(new java.awt.Color(237, 237, 237));
        jPanel4.setOpaque(false);

        // The button labels name the keys handled by eventoF5, eventoF6 and eventoF7: Cancelar
        // calls fechar, Imprimir calls ok(false) and Visualizar calls ok(true).
        btnCancelar.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("F5 - Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnImprimir.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        btnImprimir.setMnemonic('O');
        btnImprimir.setText("F6 - Imprimir");
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });

        jSeparator3.setBackground(new java.awt.Color(238, 238, 238));
        jSeparator3.setForeground(new java.awt.Color(183, 206, 228));

        btnVisualizar.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        btnVisualizar.setMnemonic('O');
        btnVisualizar.setText("F7 - Visualizar");
        btnVisualizar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVisualizarActionPerformed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap(228, Short.MAX_VALUE)
                .add(btnImprimir)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnVisualizar)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnCancelar)
                .addContainerGap())
            .add(jSeparator3, GroupLayout.DEFAULT_SIZE, 531, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                .add(jSeparator3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(btnCancelar)
                    .add(btnVisualizar)
                    .add(btnImprimir, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        jPanel2.add(jPanel4, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        pnlCorpo.setBackground(new java.awt.Color(255, 255, 255));
        pnlCorpo.setAutoscrolls(true);

        ckPeriodo.setBackground(new java.awt.Color(250, 250, 250));
        ckPeriodo.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        ckPeriodo.setText("Período:");
        ckPeriodo.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));

        txtData1.setForeground(new java.awt.Color(0, 0, 255));
        txtData1.setFont(new java.awt.Font("Dialog", 1, 11));
        // The mask limits the text to digits in the ##/##/#### pattern; ok() validates it with
        // Util.isDate and turns it into SQL with Util.parseSqlDate.
        txtData1.setMask("##/##/####");
        txtData1.setName(""); // NOI18N

        jLabel3.setText("à");

        txtData2.setForeground(new java.awt.Color(0, 0, 255));
        txtData2.setFont(new java.awt.Font("Dialog", 1, 11));
        txtData2.setMask("##/##/####");
        txtData2.setName(""); // NOI18N

        jSeparator1.setBackground(new java.awt.Color(239, 243, 231));
        jSeparator1.setForeground(new java.awt.Color(183, 206, 228));

        jLabel1.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel1.setText("Selecione as opçoes para a impressão:");

        // Each of the five situation checkboxes, from here to chkTodas, has a listener that
        // unticks the other four when it becomes ticked.
        chkConcretizada.setBackground(new java.awt.Color(254, 254, 254));
        chkConcretizada.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        chkConcretizada.setText("Concretizadas");
        chkConcretizada.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkConcretizadaActionPerformed(evt);
            }
        });

        chkNaoConcretizada.setBackground(new java.awt.Color(254, 254, 254));
        chkNaoConcretizada.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        chkNaoConcretizada.setText("Não Concretizadas");
        chkNaoConcretizada.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkNaoConcretizadaActionPerformed(evt);
            }
        });

        chkParcial.setBackground(new java.awt.Color(254, 254, 254));
        chkParcial.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        chkParcial.setText("Atendidas Parcialmente");
        chkParcial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkParcialActionPerformed(evt);
            }
        });

        chkCanceladas.setBackground(new java.awt.Color(254, 254, 254));
        chkCanceladas.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        chkCanceladas.setText("Canceladas/Excluídas");
        chkCanceladas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCanceladasActionPerformed(evt);
            }
        });

        chkTodas.setBackground(new java.awt.Color(254, 254, 254));
        chkTodas.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        chkTodas.setText("Todas");
        chkTodas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkTodasActionPerformed(evt);
            }
        });

        // chkUnidade does not change the query by itself being shown; its listener only calls
        // verificaObra to show or hide the unit row.
        chkUnidade.setBackground(new java.awt.Color(254, 254, 254));
        chkUnidade.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        chkUnidade.setText("Unidade");
        chkUnidade.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkUnidadeActionPerformed(evt);
            }
        });

        cmbUnidade.setBackground(new java.awt.Color(255, 255, 255));
        cmbUnidade.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        lblUnidade.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        lblUnidade.setText("Selecione a Unidade:");

        // Obra por Unidade is outside the mutual-unticking set, so it can stay ticked alongside
        // another situation, and ok() then gives the earlier branch precedence.
        chkObraUnidade.setBackground(new java.awt.Color(254, 254, 254));
        chkObraUnidade.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        chkObraUnidade.setText("Obra por Unidade");
        chkObraUnidade.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkObraUnidadeActionPerformed(evt);
            }
        });

        lblUsuario.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        lblUsuario.setText("Selecione o Usuario:");

        cmbUsuario.setBackground(new java.awt.Color(255, 255, 255));
        cmbUsuario.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        // Its listener shows or hides only the user row and jSeparator5.
        chkUsuario.setBackground(new java.awt.Color(254, 254, 254));
        chkUsuario.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        chkUsuario.setText("Usuário");
        chkUsuario.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkUsuarioActionPerformed(evt);
            }
        });

        // The situation checkboxes sit in two columns, and the unit and user rows below them
        // stretch to the panel width.
        GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(
            pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jSeparator1)
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(jSeparator4)
                    .add(jSeparator5)
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(pnlCorpoLayout.createSequentialGroup()
                                .add(ckPeriodo)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(txtData1, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(jLabel3)
                                .add(18, 18, 18)
                                .add(txtData2, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE))
                            .add(jLabel1)
                            .add(pnlCorpoLayout.createSequentialGroup()
                                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                                    .add(chkConcretizada)
                                    .add(chkNaoConcretizada)
                                    .add(chkParcial)
                                    .add(chkObraUnidade))
                                .add(107, 107, 107)
                                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                                    .add(chkUsuario)
                                    .add(chkTodas)
                                    .add(chkUnidade)
                                    .add(chkCanceladas))))
                        .add(0, 91, Short.MAX_VALUE))
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(lblUnidade)
                        .add(10, 10, 10)
                        .add(cmbUnidade, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(lblUsuario)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(cmbUsuario, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addContainerGap())
        );
        pnlCorpoLayout.setVerticalGroup(
            pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .add(jSeparator1, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jLabel1)
                        .add(18, 18, 18)
                        .add(chkConcretizada)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(chkNaoConcretizada)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(chkParcial)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(chkObraUnidade)
                            .add(chkUsuario))
                        .add(1, 1, 1)
                        .add(jSeparator4, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(ckPeriodo)
                            .add(txtData1, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel3)
                            .add(txtData2, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)))
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(39, 39, 39)
                        .add(chkCanceladas)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(chkTodas)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(chkUnidade)))
                .add(18, 18, 18)
                .add(jSeparator5, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .add(2, 2, 2)
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblUnidade)
                    .add(cmbUnidade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(lblUsuario)
                    .add(cmbUsuario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(22, Short.MAX_VALUE))
        );

        getContentPane().add(pnlCorpo, java.awt.BorderLayout.CENTER);

        // The dialog is sized here, before the constructor hides the unit and user rows. Nothing
        // after this calls pack again, so showing or hiding those rows does not resize the window.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnVisualizarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnVisualizarActionPerformed
        ok(true);
    }//GEN-LAST:event_btnVisualizarActionPerformed

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        fechar();
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnImprimirActionPerformed
        ok(false);
    }//GEN-LAST:event_btnImprimirActionPerformed

    /**
     * Ticking Canceladas unticks the other four situation boxes. Unticking it changes nothing
     * else, which can leave no situation ticked and send ok() to its fallback query.
     */
    private void chkCanceladasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkCanceladasActionPerformed

        if (chkCanceladas.isSelected()) {
            chkConcretizada.setSelected(false);
            chkNaoConcretizada.setSelected(false);
            chkParcial.setSelected(false);
            chkTodas.setSelected(false);
        }
    }//GEN-LAST:event_chkCanceladasActionPerformed

    /**
     * Same rule for Todas: ticking it clears Concretizadas, Não Concretizadas, Parcial and
     * Canceladas.
     */
    private void chkTodasActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkTodasActionPerformed
        if (chkTodas.isSelected()) {
            chkConcretizada.setSelected(false);
            chkNaoConcretizada.setSelected(false);
            chkParcial.setSelected(false);
            chkCanceladas.setSelected(false);
        }
    }//GEN-LAST:event_chkTodasActionPerformed

    /**
     * Same rule for Atendidas Parcialmente; chkObraUnidade is left untouched.
     */
    private void chkParcialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkParcialActionPerformed
        if (chkParcial.isSelected()) {
            chkConcretizada.setSelected(false);
            chkNaoConcretizada.setSelected(false);
            chkCanceladas.setSelected(false);
            chkTodas.setSelected(false);
        }
    }//GEN-LAST:event_chkParcialActionPerformed

    /**
     * Same rule for Não Concretizadas.
     */
    private void chkNaoConcretizadaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkNaoConcretizadaActionPerformed
        if (chkNaoConcretizada.isSelected()) {
            chkConcretizada.setSelected(false);
            chkParcial.setSelected(false);
            chkCanceladas.setSelected(false);
            chkTodas.setSelected(false);
        }
    }//GEN-LAST:event_chkNaoConcretizadaActionPerformed

    /**
     * Same rule for Concretizadas, which ok() tests first.
     */
    private void chkConcretizadaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkConcretizadaActionPerformed
        if (chkConcretizada.isSelected()) {
            chkNaoConcretizada.setSelected(false);
            chkParcial.setSelected(false);
            chkCanceladas.setSelected(false);
            chkTodas.setSelected(false);
        }
    }//GEN-LAST:event_chkConcretizadaActionPerformed

    /**
     * Both unit-related boxes call verificaObra, which shows the unit row if either one is ticked.
     */
    private void chkUnidadeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkUnidadeActionPerformed
        verificaObra();
    }//GEN-LAST:event_chkUnidadeActionPerformed

    private void chkObraUnidadeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkObraUnidadeActionPerformed
        verificaObra();
    }//GEN-LAST:event_chkObraUnidadeActionPerformed

    /**
     * Changes only the user row and the shared jSeparator5, so unticking Usuário hides that
     * separator even while the unit row is still shown.
     */
    private void chkUsuarioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkUsuarioActionPerformed
        lblUsuario.setVisible(chkUsuario.isSelected());
        cmbUsuario.setVisible(chkUsuario.isSelected());
        jSeparator5.setVisible(chkUsuario.isSelected());
    }//GEN-LAST:event_chkUsuarioActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnImprimir;
    private javax.swing.JButton btnVisualizar;
    private javax.swing.ButtonGroup buttonGroup;
    /**
     * Together with chkConcretizada, chkNaoConcretizada, chkParcial and chkTodas, this box belongs
     * to the set whose listeners untick one another.
     */
    private javax.swing.JCheckBox chkCanceladas;
    private javax.swing.JCheckBox chkConcretizada;
    private javax.swing.JCheckBox chkNaoConcretizada;
    /**
     * The sixth situation, tested in ok() after the first four boxes and before Todas.
     */
    private javax.swing.JCheckBox chkObraUnidade;
    private javax.swing.JCheckBox chkParcial;
    private javax.swing.JCheckBox chkTodas;
    private javax.swing.JCheckBox chkUnidade;
    private javax.swing.JCheckBox chkUsuario;
    /**
     * Ticked means the date-range filter is used; unticked means the current-exercise filter is
     * used.
     */
    private javax.swing.JCheckBox ckPeriodo;
    /**
     * Holds CampoValor items whose key is the unit id as text and whose display is 'id - name'.
     */
    private javax.swing.JComboBox cmbUnidade;
    /**
     * Holds CampoValor items whose key is the login and whose display is the user's name.
     */
    private javax.swing.JComboBox cmbUsuario;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JSeparator jSeparator4;
    private javax.swing.JSeparator jSeparator5;
    private javax.swing.JLabel labTitulo;
    private javax.swing.JLabel lblUnidade;
    private javax.swing.JLabel lblUsuario;
    private javax.swing.JPanel pnlCorpo;
    /**
     * Start date text, checked in ok() only when ckPeriodo is ticked.
     */
    private componente.EddyFormattedTextField txtData1;
    /**
     * End date text; it becomes the upper bound of the inclusive BETWEEN range.
     */
    private componente.EddyFormattedTextField txtData2;
    // End of variables declaration//GEN-END:variables
}
