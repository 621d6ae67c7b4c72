/*
 * Sets up the inherited search screen for FORNECEDOR: its SQL, grid columns and widths, filter and
 * sort fields, key columns, and a restriction to the órgão given to the constructor. Including or
 * altering a supplier opens no window. Instead, a FornecedorCad panel added to this screen
 * replaces the grid and the default menu, and the panel's callback removes it, restores them and
 * refreshes the rows. Closing the screen runs the callback passed in, when there is one.
 */
package rcms;

import componente.Acesso;
import componente.Callback;
import componente.Util;

import eddydata.modelo.abstrato.ModeloAbstratoBusca;

import java.sql.Types;

import javax.swing.JOptionPane;

/**
 * Search screen over the FORNECEDOR rows of one órgão; Incluir and Alterar open FornecedorCad,
 * Sair runs the callback it was given.
 */
public class Fornecedor extends ModeloAbstratoBusca {

    private final Callback callback;
    private final Acesso acesso;
    private final String id_orgao;

    public Fornecedor(Callback callback, Acesso acesso, String id_orgao) {
        super(acesso, "CREDOR/FORNECEDOR");
        this.callback = callback;
        this.acesso = acesso;
        this.id_orgao = id_orgao;
        preencherGrid();
    }

    @Override
    protected String condicoesSqlGrid() {
        // Keeps the grid to suppliers of the constructor's órgão. The value passes through
        // Util.quotarStr before it is joined into the SQL text.
        return "F.ID_ORGAO = " + Util.quotarStr(id_orgao);
    }

    @Override
    protected void inserir() {
        cadastro(new FornecedorCad(acesso, id_orgao, Global.Usuario.login));
    }

    @Override
    protected void alterar() {
        // The key is {ID_FORNECEDOR, ID_ORGAO already quoted}, as FornecedorCad expects it.
        String[] chave = getChaveSelecao();
        // A null key gets the "Selecione um item" warning, and no form opens.
        if (chave == null) {
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Atenção", JOptionPane.WARNING_MESSAGE);
        } else {
            cadastro(new FornecedorCad(acesso, chave, id_orgao, false, Global.Usuario.login));
        }
    }

    private void cadastro(final FornecedorCad cad) {
        // The callback is set before the panel is shown. When the form finishes, it removes the
        // panel, shows the grid and menu again, and reloads the rows so saved changes appear.
        cad.setCallback(new Callback() {
            @Override
            public void acao() {
                Fornecedor.this.remove(cad);
                Fornecedor.this.exibirGrid(true);
                Fornecedor.this.exibirMenuPadrao(true);
                Fornecedor.this.atualizarGrid();
            }
        });
        // The grid and the default menu stay hidden while the form fills the screen.
        exibirMenuPadrao(false);
        exibirGrid(false);
        add(cad);
        cad.setVisible(true);
        cad.requestFocus();
    }

    @Override
    protected String getTabela() {
        return "FORNECEDOR";
    }

    @Override
    protected String[] getGridColunas() {
        return new String[]{"Código", "Nome", "Fantasia", "CPF/CNPJ", "Cidade"};
    }

    @Override
    protected String getGridSql() {
        return "SELECT F.ID_FORNECEDOR, F.NOME, F.FANTASIA, F.CPF_CNPJ, F.CIDADE, F.ID_ORGAO FROM FORNECEDOR F";
    }

    @Override
    protected int[] getGridColunasTamanho() {
        return new int[]{60, 300, 200, 130, 150};
    }

    @Override
    protected String[] getFiltrarNomes() {
        // Filter and sort share these lists, so names, fields and types line up by index, e.g.
        // index 3 is CPF/CNPJ, F.CPF_CNPJ, VARCHAR.
        return getGridColunas();
    }

    @Override
    protected String[] getFiltrarCampos() {
        return new String[]{"F.ID_FORNECEDOR", "F.NOME", "F.FANTASIA", "F.CPF_CNPJ", "F.CIDADE"};
    }

    @Override
    protected int[] getFiltrarTipo() {
        return new int[]{Types.INTEGER, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR};
    }

    @Override
    protected String[] getOrdenarNomes() {
        return getFiltrarNomes();
    }

    @Override
    protected String[] getOrdenarCampos() {
        return getFiltrarCampos();
    }

    @Override
    protected String[] getChavePrimaria() {
        return new String[]{"ID_FORNECEDOR", "ID_ORGAO"};
    }

    @Override
    protected boolean remover(String[] chave) {
        return true;
    }

    @Override
    protected void aoFechar() {
        // The callback is optional; when it is null, closing does nothing extra here.
        if (callback != null) {
            callback.acao();
        }
    }
}
