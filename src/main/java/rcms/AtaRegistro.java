/*
 * Lists a body's registration minutes ("atas") for one organ and fiscal year in a searchable grid,
 * and swaps the grid for an AtaRegistroCad panel to insert or change one. The base search class
 * builds the grid from getGridSql plus condicoesSqlGrid, and from the filter and ordering arrays,
 * which must stay aligned index by index. The edit panel's callback removes the panel, restores
 * the grid and menu, and reloads the list. Deletion first counts the purchases and commitments
 * linked to the ata through podeExcluirAta. Only after that check and a confirmation does it
 * remove item rows, then the header row, and commit.
 */
package rcms;

import componente.Acesso;
import componente.Callback;
import componente.Util;

import eddydata.modelo.ModeloCadastro;
import eddydata.modelo.abstrato.ModeloAbstratoBusca;
import eddydata.modelo.tabela.EddyTableModel;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import javax.swing.JOptionPane;

public class AtaRegistro extends ModeloAbstratoBusca {

    private Callback callback;
    private Acesso acesso;
    
    /**
     * When true, cadastro refuses insertion with a message, and the flag is passed on to
     * AtaRegistroCad for changes.
     */
    private boolean execucaoAtaRCMS;
    
    private String id_orgao;
    private int id_exercicio;
    /**
     * Optional: null leaves the grid unfiltered by process, while any other value adds an equality
     * condition in condicoesSqlGrid.
     */
    private String id_processo;

    public AtaRegistro(Acesso acesso, Callback callback, String login, String id_aplicativo, boolean administrador, String id_processo, int id_exercicio, String id_orgao, boolean execucaoAtaRCMS) {
        super(acesso, "Ata de Registro");

        this.callback = callback;
        this.acesso = acesso;
        
        this.id_orgao = id_orgao;
        this.id_exercicio = id_exercicio;
        this.id_processo = id_processo;
        this.execucaoAtaRCMS = execucaoAtaRCMS;
        
        // Only the display value of column 0, the ata number, goes through the "####/####" mask;
        // every other cell is returned unchanged.
        super.addExternalFilter(new EddyTableModel.ExternalFilter() {

            @Override
            public Object filter(EddyTableModel eddyModel, Object val, int row, int col){
                if (col == 0) {
                    return Util.mascarar("####/####", val.toString());
                }
                return val;
            }
        });

        // Runs last so that condicoesSqlGrid already sees the organ, exercise and process fields
        // assigned above.
        preencherGrid();
        
    }

    @Override
    protected String condicoesSqlGrid() {
        // With process null the condition is just organ and exercise, e.g. ar.id_orgao = <quoted
        // organ> and ar.id_exercicio = 2024; a non-null process appends AND AR.ID_PROCESSO= with
        // its quoted value.
        return "ar.id_orgao = "+ Util.quotarStr(id_orgao) +" and ar.id_exercicio = " + id_exercicio + ((id_processo != null) ? " AND AR.ID_PROCESSO=" + Util.quotarStr(id_processo) : "");
    }
    
    
    public void setExibirOrdensFornecimento(boolean exibirOrdensFornecimento){
    }

    @Override
    protected void inserir() {
        cadastro(ModeloCadastro.TipoOperacao.insercao, null);
    }

    @Override
    protected void alterar() {
        String[] chave = getChaveSelecao();

        // A null key is treated as no row selected, so nothing opens.
        if (chave == null) {
            Util.mensagemInformacao("Selecione um item!");
        } else {
            cadastro(ModeloCadastro.TipoOperacao.alteracao, chave);
        }
    }

   

    /**
     * With execucaoAtaRCMS set, insertion stops at the permission message and no panel is created.
     * Otherwise the key is cleared for insertion so AtaRegistroCad receives none, and the grid and
     * main menu are hidden while the panel is shown.
     */
    protected void cadastro(ModeloCadastro.TipoOperacao operacao, String[] chave) {
        if((execucaoAtaRCMS) && (operacao == ModeloCadastro.TipoOperacao.insercao)){
            JOptionPane.showMessageDialog(this,"Permissão negada para inserir uma Ata de Registro!");
        }else{
        
        if (operacao == ModeloCadastro.TipoOperacao.insercao) {
            chave = null;
        }

        final AtaRegistroCad cad = new AtaRegistroCad(acesso, chave, execucaoAtaRCMS);
       
        cad.setExibirOrdensFornecimento(true);
        // Undoes the steps below in reverse: drops the panel, shows the grid and menu again, and
        // reloads the grid so saved insertions or changes appear.
        cad.setCallback(new Callback() {
            @Override
            public void acao() {
                remove(cad);
                exibirGrid(true);
                pnlMenuPrincipal.setVisible(true);
        
                preencherGrid();
            }
        });

        exibirGrid(false);
        pnlMenuPrincipal.setVisible(false);

        add(cad);
        cad.setVisible(true);

        // Focus is requested after the panel is added and made visible, so keyboard input goes to
        // it.
        cad.requestFocus();
    }
        
    }
    

    @Override
    protected String getTabela() {
        return "LICITACAO_ATAREGISTRO";
    }

    @Override
    protected String[] getGridColunas() {
        // The five headers and the five widths in getGridColunasTamanho line up with the first
        // five selected columns; ID_ORGAO, ID_EXERCICIO and ID_FORNECEDOR are selected to complete
        // the key in getChavePrimaria.
        return new String[]{"Número", "Processo", "Fornecedor", "Início", "Término",};
    }

    @Override
    protected String getGridSql() {
        // The inner join on the item table keeps only atas with at least one item, and DISTINCT
        // collapses the one-row-per-item result back to one row per ata. The left join on material
        // makes EM.ID_MATERIAL and EM.NOME available to the filters.
        return " SELECT DISTINCT AR.ID_ATAREGISTRO, AR.ID_PROCESSO, F.NOME, AR.INICIO, AR.TERMINO, AR.ID_ORGAO, AR.ID_EXERCICIO, AR.ID_FORNECEDOR  FROM LICITACAO_ATAREGISTRO AR  INNER JOIN FORNECEDOR F on (AR.ID_FORNECEDOR = F.ID_FORNECEDOR and AR.ID_ORGAO = F.ID_ORGAO) INNER JOIN LICITACAO_ATAREGISTRO_ITEM ARI ON AR.ID_ATAREGISTRO=ARI.ID_ATAREGISTRO AND AR.ID_ORGAO = ARI.ID_ORGAO AND AR.ID_EXERCICIO = ARI.ID_EXERCICIO  LEFT JOIN ESTOQUE_MATERIAL EM ON ARI.ID_MATERIAL = EM.ID_MATERIAL";
    }

    @Override
    protected int[] getGridColunasTamanho() {
        return new int[]{65, 65, 400, 65, 65};
    }

    @Override
    protected String[] getFiltrarNomes() {
        // The seven names pair by position with getFiltrarCampos and getFiltrarTipo; the last two
        // filter on material columns reached only through the item join.
        return new String[]{"Número", "Processo", "Fornecedor", "Início", "Término", "Cód Material", "Nome Material"};
    }

    @Override
    protected String[] getFiltrarCampos() {
        return new String[]{"AR.ID_ATAREGISTRO", "AR.ID_PROCESSO", "F.NOME", "AR.INICIO", "AR.TERMINO", "EM.ID_MATERIAL", "EM.NOME"};
    }

    @Override
    protected int[] getFiltrarTipo() {
        // Start and end dates filter as dates; all other fields, codes included, filter as text.
        int[] filtrarTipo = {Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.DATE, Types.DATE, Types.VARCHAR,
            Types.VARCHAR};
        return filtrarTipo;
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
        // Key positions matter: chave[0] is the ata, chave[1] the organ and chave[2] the exercise,
        // read by position in podeExcluirAta and remover; chave[3], the supplier, is not used in
        // their SQL.
        return new String[]{"ID_ATAREGISTRO", "ID_ORGAO", "ID_EXERCICIO", "ID_FORNECEDOR"};
    }
    
    
    /**
     * Counts the purchases (COMPRA.ATA_REGISTRO) and the commitments (CONTABIL_EMPENHO) that point
     * to this ata for its organ and exercise, concatenating the key values unquoted. A positive
     * count shows an alert naming what is linked and returns false. A SQLException is only printed
     * and leaves the result true.
     */
    private boolean podeExcluirAta(String[] chave){
        boolean resultado = true;
        
        String sqlVal = 
                "SELECT DISTINCT count(c.ID_RCMS) AS contador\n" +
                "FROM LICITACAO_ATAREGISTRO la\n" +
                "INNER JOIN COMPRA c\n" +
                "\tON (la.ID_ORGAO = c.ID_ORGAO AND la.ID_ATAREGISTRO = c.ATA_REGISTRO)\n" +
                "WHERE\n" +
                "\t(c.ATA_REGISTRO IS NOT NULL)\n" +
                "AND la.ID_ORGAO = "+chave[1]+"\n" +
                "AND la.ID_EXERCICIO = "+chave[2]+"\n" +
                "AND la.ID_ATAREGISTRO = "+chave[0];
        
        String sqlVal2 = 
                "SELECT DISTINCT count(ce.ID_EMPENHO) AS contador\n" +
                "FROM LICITACAO_ATAREGISTRO la\n" +
                "INNER JOIN CONTABIL_EMPENHO ce\n" +
                "\tON (la.ID_ORGAO = ce.ID_ORGAO AND la.ID_ATAREGISTRO = ce.ID_ATAREGISTRO)\n" +
                "WHERE\n" +
                "\t(ce.ID_ATAREGISTRO IS NOT NULL)\n" +
                "AND la.ID_ORGAO = "+chave[1]+"\n" +
                "AND la.ID_EXERCICIO = "+chave[2]+"\n" +
                "AND la.ID_ATAREGISTRO = "+chave[0];
        
         try{
             ResultSet rsReq = getTransacao().createStatement().executeQuery(sqlVal);
             ResultSet rsEmp = getTransacao().createStatement().executeQuery(sqlVal2);
            
            // Example: 3 purchases and 0 commitments reach the requisitions-only alert and return
            // false; 0 and 0 match no branch and keep resultado true.
            if(rsReq.next() && rsEmp.next()){
                if(rsReq.getInt("contador") >0 && rsEmp.getInt("contador") > 0){
                    Util.mensagemAlerta("A Ata não pode ser excluida,\npor estar vinculada a requisições e\nempenhos!");
                    resultado = false;
                }else if(rsReq.getInt("contador") >0 && rsEmp.getInt("contador") == 0){
                    Util.mensagemAlerta("A Ata não pode ser excluida,\npor estar vinculada a requisições!");
                    resultado = false;
                }else if(rsReq.getInt("contador") == 0 && rsEmp.getInt("contador") > 0){
                    Util.mensagemAlerta("A Ata não pode ser excluida,\npor estar vinculada a empenhos!");
                    resultado = false;
                }
            }
            else if(!rsReq.next() && rsEmp.next()){
                if(rsReq.next() && !rsEmp.next()){
                    
                }else{
                    if(rsReq.getInt("contador") == 0 && rsEmp.getInt("contador") > 0){
                        Util.mensagemAlerta("A Ata não pode ser excluida,\npor estar vinculada a empenhos!");
                        resultado = false;
                    }
                }
            }
            else if(rsReq.getInt("contador") > 0 && rsEmp.getInt("contador") == 0){
                 Util.mensagemAlerta("A Ata não pode ser excluida,\npor estar vinculada a requisições!");
                 resultado = false;
            }
            
            // The statements were created inline without variables, so each is closed through its
            // result set.
            rsReq.getStatement().close();
            rsReq.close();
            rsEmp.getStatement().close();
            rsEmp.close();
            
        } catch (SQLException e) {
            System.out.println(e);
             
        }
         
        return resultado;
    }

   /**
    * Runs when podeExcluirAta allows it and the user picks "Sim". Item rows are deleted before the
    * header row, both matched by ata, organ and exercise on the shared transaction, and committed
    * together. Any failure rolls back both deletes and alerts the user. The grid is reloaded
    * either way, and false is returned to the base class.
    */
   @Override
   protected boolean remover(String[] chave) {
       String[] opcoes = {"Sim", "Não"};

       if(podeExcluirAta(chave)){
           if (JOptionPane.showOptionDialog(this, "Deseja exluir a ata de registro?",
                "Confirmacao", JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE, null,
                opcoes, opcoes[0]) == JOptionPane.YES_OPTION) {
            try {
                String sql;
                sql = "delete from LICITACAO_ATAREGISTRO_ITEM where "
                        + " ID_ATAREGISTRO=" + chave[0] + " and "
                        + " ID_ORGAO=" + chave[1] + " and "
                        + " ID_EXERCICIO=" + chave[2];
                Statement s = getTransacao().createStatement();
                s.executeUpdate(sql);
                s.close();

                sql = "delete from LICITACAO_ATAREGISTRO where "
                        + " ID_ATAREGISTRO=" + chave[0] + " and "
                        + " ID_ORGAO=" + chave[1] + " and "
                        + " ID_EXERCICIO=" + chave[2];
                s = getTransacao().createStatement();
                s.executeUpdate(sql);
                s.close();

                getTransacao().commit();
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    getTransacao().rollback();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                Util.mensagemAlerta("Não foi possível excluir a ata de registro!");
            }
        }
       }
       super.preencherGrid();

        return false;
    }

    /**
     * Notifies the owner callback given to the constructor, if one was supplied.
     */
    @Override
    protected void aoFechar() {
        if (callback != null) {
            callback.acao();
        }
    }
}
