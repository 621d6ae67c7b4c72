/*
 * Lists the service invoices of table RCMS_NF_SERVICO for one organ, year and month in a search
 * grid. ModeloAbstratoBusca builds the grid from the SQL, column, filter and key hooks below.
 * Insert and edit swap the grid for an embedded LiquidacaoNFServicoCad form, and that form's
 * callback restores the grid and refreshes it. Insert, edit and delete stop when the accounting
 * month is closed, unless the login is SUPERVISOR. Deletion also removes FROTA_MANUTENCAO2 rows
 * tied to the invoice's purchase, and closing the screen fires the caller's callback.
 */
package rcms;

import componente.Acesso;
import componente.Callback;
import componente.Util;

import comum.Funcao;

import eddydata.modelo.abstrato.ModeloAbstratoBusca;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import javax.swing.JOptionPane;

public class LiquidacaoNFServico extends ModeloAbstratoBusca
{    
    private final Callback callback;
    private final Acesso acesso;
    private final int mes_referencia;
    private final int idExercicio;
    private final String idOrgao;
    private final String usuario;

    public LiquidacaoNFServico(Acesso acesso, Callback callback, comum.modelo.FrmPrincipal principal, int mes_referencia, String idOrgao, String usuario, int idExercicio) {
        super(acesso, "LIQUIDAÇÃO DE NF SERVIÇOS");
        this.acesso = acesso;
        this.callback = callback;
        this.mes_referencia = mes_referencia; 
        this.idExercicio = idExercicio;
        this.idOrgao = idOrgao;
        this.usuario = usuario;
        // preencherGrid runs inside the constructor, so every field that condicoesSqlGrid reads
        // must already be assigned above this line.
        super.setExibirItensParcialmente(true);
        preencherGrid();
    }
    
    /**
     * Shows the warning itself as a side effect; callers only need to return when it yields true.
     */
    private boolean mesEncerrado()
    {
        // Checks Global.Orgao.id and Global.exercicio, not this screen's idOrgao and idExercicio.
        if (Funcao.mesEncerradoContabil(acesso, Global.Orgao.id, Global.exercicio, mes_referencia)) {
            JOptionPane.showMessageDialog(null, "Mês encerrado!", "Atenção", JOptionPane.WARNING_MESSAGE);
            return true;
        }
        
        return false;
    }

    @Override
    protected String condicoesSqlGrid() {
        // The year comes from Global.exercicio, not idExercicio. For example, mes_referencia 3
        // keeps only rows whose DATA falls in March of that year.
        return "S.ID_ORGAO = " + Util.quotarStr(idOrgao)
                + "\n AND EXTRACT(YEAR FROM S.DATA) = " + Global.exercicio
                + "\n AND EXTRACT(MONTH FROM S.DATA) = " + mes_referencia;
    }

    @Override
    protected void inserir() {
        // SUPERVISOR skips the check entirely; every other login is stopped when the month is
        // closed.
        if (!Global.Usuario.login.equals("SUPERVISOR") && mesEncerrado()) return;
        
        // A null key opens the form for a new record.
        final LiquidacaoNFServicoCad cad = new LiquidacaoNFServicoCad(acesso, null, idExercicio, idOrgao, usuario);
        cad.setCallback(new Callback() {
            @Override
            public void acao() {
                // Unqualified calls here resolve to the enclosing LiquidacaoNFServico, because
                // Callback does not declare them.
                remove(cad); 
                exibirGrid(true, false);
                exibirMenuPadrao(true);
                atualizarGrid();
            }
        });
        exibirMenuPadrao(false);
        exibirGrid(false);
        add(cad);
        cad.setVisible(true);
        cad.requestFocus();
    }
    
    @Override
    protected void alterar() {
        if (!Global.Usuario.login.equals("SUPERVISOR") && mesEncerrado()) return;
        
        // Null when no grid row is selected.
        String[] chave = getChaveSelecao();
        if (chave == null) JOptionPane.showMessageDialog(this, "Selecione um item!", "Atenção", JOptionPane.WARNING_MESSAGE);
        else
        {
            // Inside the anonymous Callback, this would be the callback, so self holds the screen
            // explicitly.
            final LiquidacaoNFServico self = this;
            final LiquidacaoNFServicoCad cad = new LiquidacaoNFServicoCad(acesso, chave, idExercicio, idOrgao, usuario);
            cad.setCallback(new Callback() {
                @Override
                public void acao() {
                    self.remove(cad);
                    self.exibirGrid(true);
                    self.exibirMenuPadrao(true);
                    self.atualizarGrid();
                }
            });
            self.exibirMenuPadrao(false);
            self.exibirGrid(false);
            self.add(cad);
            cad.setVisible(true);
            cad.requestFocus();
        }
    }

    @Override
    protected String getTabela() {
        return "RCMS_NF_SERVICO";
    }

    @Override
    protected String[] getGridColunas() {
        if(!Global.Usuario.login.equals("SUPERVISOR") && !Global.Usuario.login.equals("ADMIN")){
            return new String[]{"Id", "Data","OF", "Nota Fiscal", "Valor Nota"};
        } else {
            return new String[]{"Id", "Data","OF", "Nota Fiscal", "Valor Nota"};
        }
    }

    @Override
    protected String getGridSql() {
        // Selected columns follow the grid labels in order, with ID_RCMS_NF_SERVICO first to match
        // getChavePrimaria.
        return "SELECT S.ID_RCMS_NF_SERVICO, S.DATA, S.ID_COMPRA, S.NOTA_FISCAL, S.VALOR_NOTA \n" +
                "FROM RCMS_NF_SERVICO S";
    }

    @Override
    protected String[] getGridColunasExtras() {
        return null;
    }

    @Override
    protected int[] getGridColunasTamanho() {
        return new int[]{70, 70, 100, 100};
    }

    @Override
    protected String[] getFiltrarNomes() {
        return new String[]{"Id","Data", "Nota Fiscal", "OF", "Valor Nota"};
    }

    @Override
    protected String[] getFiltrarCampos() {
        // Paired by position with getFiltrarNomes, where Nota Fiscal comes before OF, unlike the
        // grid order.
        return new String[]{"S.ID_RCMS_NF_SERVICO", "S.DATA", "S.NOTA_FISCAL", "S.ID_COMPRA", "S.VALOR_NOTA"};
    }

    @Override
    protected int[] getFiltrarTipo() {
        return new int[]{Types.INTEGER, Types.DATE, Types.INTEGER, Types.INTEGER};
    }

    @Override
    protected String[] getOrdenarNomes() {
        return getFiltrarNomes(); 
    }

    @Override
    protected String[] getOrdenarCampos() {
        return new String[]{"S.ID_RCMS_NF_SERVICO", "S.DATA", "S.ID_COMPRA", "S.NOTA_FISCAL", "S.VALOR_NOTA"};
    }

    @Override
    protected String[] getChavePrimaria() {
        // Single-column key, so excluirNfFrota reads only chave[0].
        return new String[]{"ID_RCMS_NF_SERVICO"};
    }

    @Override
    protected boolean remover(String[] chave) {
        // Only SUPERVISOR and ADMIN may delete; anyone else gets the alert and nothing is removed.
        if (!Global.Usuario.login.equals("SUPERVISOR") && !Global.Usuario.login.equals("ADMIN")) {
            Util.mensagemAlerta("Você não tem autorização para excluir este registro.\nEntre em contato com a contabilidade.");
            return false;
        }
        
        // SUPERVISOR deletes even in a closed month.
        if (Global.Usuario.login.equals("SUPERVISOR")) {
            excluirNfFrota(chave);
            return true;
        }
        
        // Reached only by ADMIN. In a closed month the warning shows, the FROTA rows stay, and
        // false is returned. In an open month the rows are deleted and true is returned.
        boolean encerrado = mesEncerrado();
        if (!encerrado) excluirNfFrota(chave);
        
        return !encerrado;
    }
    
    @Override
    protected void aoFechar() {
        // The callback is optional; a null one is skipped.
        if (callback != null) callback.acao();
    }
    
    private void excluirNfFrota(String[] chave)
    {
        try {
            Connection connection = acesso.getConexao();
            Statement s = connection.createStatement();
            // chave[0] is concatenated without quotes, so the key must be numeric text. The filter
            // also requires ANO and ID_ORGAO to match this screen.
            String pesquisa = "SELECT ID_COMPRA FROM RCMS_NF_SERVICO \n" +
                    " WHERE ID_RCMS_NF_SERVICO = " + chave[0] + "\n" +
                    " AND ANO = " + idExercicio + "\n" +
                    " AND ID_ORGAO = " + Util.quotarStr(idOrgao);
            ResultSet rs = s.executeQuery(pesquisa);
            int idCompra = 0;
            boolean encontrado = false;
            // If no row matches, no delete runs; with several rows the last one wins.
            while (rs.next()) {
                idCompra = rs.getInt(1);
                encontrado = true;
            }
            String sql = "DELETE FROM FROTA_MANUTENCAO2 \n" +
                    " WHERE ID_COMPRA = " + idCompra + "\n" +
                    " AND ANO = " + idExercicio + "\n" +
                    " AND ID_ORGAO = " + Util.quotarStr(idOrgao);
            // Without a matching invoice, idCompra stays 0 and the delete is skipped, but commit
            // and close still run.
            if (encontrado) s.executeUpdate(sql);
            connection.commit();
            connection.close();
        } catch (SQLException ex) {
            // The exception is reported and swallowed, so remover does not see it and still
            // returns its own result.
            Util.erro("Erro ao remover NF do Frota", ex);
        }
    }
}
