/*
 * Search screen over RCMS_PEDIDO_PRORROGACAO built on ModeloAbstratoBusca, which receives the
 * table, the grid SQL, the columns, the filter and sort fields, and the key from the overrides
 * here. The grid joins each request to its contract and is restricted to the current id_orgao and
 * id_exercicio; the constructor fills it immediately. inserir and alterar swap the grid for a
 * PedidoProrrogacaoCad form in this same panel. Each registers a callback that removes the form,
 * restores the grid and menus, and refills the grid. aoFechar runs the caller's callback.
 */
package rcms.pedidoprorrogacao;

import componente.Acesso;
import componente.Callback;
import componente.Util;

import eddydata.modelo.abstrato.ModeloAbstratoBusca;

import java.sql.Types;

import javax.swing.JOptionPane;

public class PedidoProrrogacao extends ModeloAbstratoBusca {

    /**
     * Run when the screen closes; may be null, in which case closing does nothing extra.
     */
    private final Callback callback;
    private final Acesso acesso;

    private final String id_orgao;
    private final int id_exercicio;
    /**
     * id_unidade and administrador are not used here except to be passed on to each
     * PedidoProrrogacaoCad.
     */
    private final int id_unidade;
    private final boolean administrador;

    private final String[] chave = {"ID_PRORROGACAO"};

    public PedidoProrrogacao(Acesso acesso, Callback callback, String titulo, String id_orgao, int id_exercicio, int id_unidade, boolean administrador) {
        super(acesso, titulo);
        this.acesso = acesso;
        this.callback = callback;
        this.id_orgao = id_orgao;
        this.id_exercicio = id_exercicio;
        this.id_unidade = id_unidade;
        this.administrador = administrador;

        preencherGrid();
    }

    @Override
    protected String getTabela() {
        return "RCMS_PEDIDO_PRORROGACAO";
    }

    @Override
    protected String[] getGridColunas() {
        return new String[]{
            "Ofício Nº", "Contrato Nº", "Objeto", "Gestor do Contrato"};
    }

    @Override
    protected String getGridSql() {
        // FIRST 100 caps the grid at 100 rows. The join also matches ID_ORGAO, so a request pairs
        // only with a contract of its own organ id. The column order lines up with the headings
        // and the widths.
        return "SELECT FIRST 100 R.ID_PEDIDO, R.ID_CONTRATO, C.OBJETO, R.NOME_GESTOR \n"
                + "FROM RCMS_PEDIDO_PRORROGACAO R \n"
                + "    INNER JOIN CONTABIL_CONTRATO C ON C.ID_CONTRATO = R.ID_CONTRATO \n"
                + "        AND C.ID_ORGAO = R.ID_ORGAO";
    }

    @Override
    protected int[] getGridColunasTamanho() {
        // Relative widths, one per grid column, adding up to 100.
        return new int[]{
            10,
            10,
            60,
            20
        };
    }

    /**
     * Filter labels reuse the four grid headings; getFiltrarCampos gives their four columns, each
     * index lined up with its label.
     */
    @Override
    protected String[] getFiltrarNomes() {
        return getGridColunas();
    }

    @Override
    protected String[] getFiltrarCampos() {
        return new String[]{
            "R.ID_PEDIDO",
            "R.ID_CONTRATO",
            "C.OBJETO",
            "R.NOME_GESTOR"
        };
    }

    @Override
    protected int[] getFiltrarTipo() {
        // All four filters are typed VARCHAR, the two id columns included.
        return new int[]{
            Types.VARCHAR,
            Types.VARCHAR,
            Types.VARCHAR,
            Types.VARCHAR
        };
    }

    @Override
    protected String[] getOrdenarNomes() {
        // Sorting offers the same four labels and columns as filtering.
        return getFiltrarNomes();
    }

    @Override
    protected String[] getOrdenarCampos() {
        return getFiltrarCampos();
    }

    @Override
    protected String[] getChavePrimaria() {
        // ID_PEDIDO is also the first column selected by getGridSql.
        return new String[]{"ID_PEDIDO"};
    }

    @Override
    protected void aoFechar() {
        if (callback != null) {
            callback.acao();
        }
    }

    @Override
    protected String condicoesSqlGrid() {
        // The organ id goes through Util.quotarStr, while the exercise number is appended as a
        // bare integer.
        return "R.ID_ORGAO = " + Util.quotarStr(id_orgao) + " AND R.ID_EXERCICIO = " + id_exercicio;
    }

    @Override
    protected boolean remover(String[] strings) {
        return true;
    }

    @Override
    protected void inserir() {
        // A null key opens an empty form for a new request; alterar passes the selected key
        // instead.
        final PedidoProrrogacaoCad pedidoProrrogacao = new PedidoProrrogacaoCad(acesso, null, id_orgao, id_exercicio, id_unidade, administrador);

        exibirMenuPadrao(true);
        pnlMenuPrincipal.setVisible(false);
        exibirGrid(false);
        add(pedidoProrrogacao);

        // Undoes the swap and refills the grid, so a newly saved request shows up.
        pedidoProrrogacao.setCallback(new Callback() {
            @Override
            public void acao() {
                remove(pedidoProrrogacao);
                pnlMenuPrincipal.setVisible(true);
                exibirGrid(true);
                exibirMenuPadrao(true);
                preencherGrid();
            }
        });

        pedidoProrrogacao.setVisible(true);
        pedidoProrrogacao.requestFocus();
    }

    @Override
    protected void alterar() {
        String[] chave_selecionada = getChaveSelecao();
        // With no row selected, a warning is shown and no form opens.
        if(chave_selecionada == null){
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Atenção", JOptionPane.WARNING_MESSAGE);
            return;
        };

        final PedidoProrrogacaoCad pedidoProrrogacao = new PedidoProrrogacaoCad(acesso, chave_selecionada, id_orgao, id_exercicio, id_unidade, administrador);

        exibirMenuPadrao(true);
        exibirGrid(false);
        pnlMenuPrincipal.setVisible(false);
        add(pedidoProrrogacao);

        pedidoProrrogacao.setCallback(new Callback() {
            @Override
            public void acao() {
                remove(pedidoProrrogacao);
                pnlMenuPrincipal.setVisible(true);
                exibirGrid(true);
                exibirMenuPadrao(true);
                preencherGrid();
            }
        });

        pedidoProrrogacao.setVisible(true);
        pedidoProrrogacao.requestFocus();
    }

}
