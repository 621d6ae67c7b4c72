package rcms;

import componente.Acesso;
import componente.Callback;
import componente.EddyFormattedTextField;
import componente.Util;

import comum.DlgBuscaMaterial;

import eddydata.modelo.ModeloCadastro;
import eddydata.modelo.tabela.EddyTableModel;
import eddydata.modelo.tabela.ModeloTeclas;
import eddydata.sql.CampoValor;
import eddydata.sql.Valor;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

public class AtaRegistroCad extends ModeloCadastro {

    private DlgBuscaProcesso.Processo processo;
    private CampoValor faseIV;
    private double valorTotal = 0;
    private Acesso acesso;
    private JLabel lblValorTotal;
    private JPanel pnlCentro;
    private JPanel pnlDadosAta;
    private JPanel pnlExecucao;
    private EddyFormattedTextField txtAtaRegistro;
    private EddyFormattedTextField txtCodProcesso;
    private JComboBox txtProponente;

    private int getIdFornecedor() {
        if (txtProponente.getSelectedItem() == null) {
            return -1;
        }
        return (Integer) ((Valor) txtProponente.getSelectedItem()).getValor();
    }

    private void novoRegistro() {
        try {
            tblItem.getCellEditor().stopCellEditing();
        } catch (Exception e) {
        }

        Util.limparCampos(pnlCentro);
        txtProponente.removeAllItems();

        processo = null;
        buscarProcesso();
    }

    private void iniciarCadastro(String[] valorChavePrimaria) {
        // DEFINIR TABELA NO BANCO DE DADOS DO MODULO MAIS A CHAVE PRIMARIA
        super.setTabela("licitacao_ataregistro");
        super.getChavePrimaria().addCampo("id_ataregistro", Types.VARCHAR, null);
        super.getChavePrimaria().addCampo("id_orgao", Types.VARCHAR, null);
        super.getChavePrimaria().addCampo("id_exercicio", Types.INTEGER, null);
        super.getChavePrimaria().addCampo("id_fornecedor", Types.INTEGER, null);

        super.setValor(valorChavePrimaria);

        faseIV = super.addCampoInterno("FASE4", Types.INTEGER, null);

        System.out.println(faseIV);

        super.addContainer(pnlCentro);
        super.addContainer(pnlDadosAta);
        super.addContainer(pnlExecucao);

        if (valorChavePrimaria == null) {
            buscarProcesso();
        } else {
            try {
                processo = new DlgBuscaProcesso.Processo();
                String sql = "SELECT P.PROCESSO, P.ID_PROCESSO, P.ID_MODALIDADE FROM LICITACAO_ATAREGISTRO AR\n" +
                        " INNER JOIN LICITACAO_PROCESSO P ON AR.ID_PROCESSO=P.PROCESSO \n" +
                        " WHERE AR.ID_ATAREGISTRO=? AND AR.ID_ORGAO=? AND AR.ID_EXERCICIO=? AND AR.ID_FORNECEDOR=?";
                PreparedStatement ps = acesso.getConexao().prepareStatement(sql);
                ps.setString(1, getValor()[0]);
                ps.setString(2, getValor()[1]);
                ps.setString(3, getValor()[2]);
                ps.setString(4, getValor()[3]);
                ResultSet rs = ps.executeQuery();
                rs.next();

                processo.setProcesso(Util.quotarStr(rs.getString(1)));
                processo.setId_processo(Util.quotarStr(rs.getString(2)));
                processo.setId_modalidade(rs.getInt(3));
                exibirProcesso(processo);

                if (eddyModel.getRowCount() == 0)
                        modeloTeclas.setStatusTabela(inserirItem());
                
                super.preencherCampos(true);
                
            } catch (SQLException ex) {
                Logger.getLogger(AtaRegistroCad.class.getName()).log(Level.SEVERE, null, ex);
            }

        }
    }
    
    private boolean temporaryCommit = false;

    private void cancelar() {
        try {
            getTransacao().rollback(); // Rollback da transacao
            if (temporaryCommit) {
                //Deletar registro criado para manter a integridade
                String sql = "DELETE FROM LICITACAO_ATAREGISTRO WHERE ID_ATAREGISTRO=?";
                PreparedStatement ps = getTransacao().prepareStatement(sql);
                ps.setString(1, super.getValor()[0]);
                ps.executeUpdate();
                ps.close();
            }

        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
        fechar();
    }

    @Override
    public void fechar() {
        super.fechar();
        if (getCallback() != null) {
            getCallback().acao();
        }
    }

    private void preencherTabela() {
        String processo = txtCodProcesso.getText();
        String sql_utilizado =  "";

        String processo2 = processo;
        if (processo.length() > 4) { // presume que o processo esta no formato ###/####, com o exercicio nas ultimas 4 posicoes
            processo2 = processo.substring(0, processo.length() - 4) + "/" + processo.substring(processo.length() - 4);
        }

        if (super.getValor() == null || super.getValor().length == 0) {
            return; // nada ainda foi preenchido
        }

        
        String ata =  null;
        double qtdOriginal = 0;
        double qtdUtilizada = 0;
        double percentualAjustado = 0;


        if (!txtAtaRegistro.getText().trim().equals("/")) {
            ata = Util.desmascarar(txtAtaRegistro.getMask(), txtAtaRegistro.getText());
        } else {
            try {
                ata = super.getValor()[0];
            } catch (Exception e) {
        }
        }


        String sqlQtdeJaRequisitado = "(coalesce((select sum(RI.QUANTIDADE) from RCMS R\n" +
                "inner join RCMS_ITEM RI on RI.ID_RCMS = R.ID_RCMS and\n" +
                "     RI.ID_ORGAO = R.ID_ORGAO and RI.ID_EXERCICIO = R.ID_EXERCICIO\n" +
                "inner join RCMS_FORNECE_ITEM RFI on RFI.ID_RCMS = R.ID_RCMS and\n" +
                "     RFI.ID_ORGAO = R.ID_ORGAO and RFI.ID_EXERCICIO = R.ID_EXERCICIO\n" +
                "     and RFI.VENCEDOR = 'S' and RFI.ID_REGRCMS = RI.ID_REGRCMS\n";
        if (ata != null) {
            sqlQtdeJaRequisitado += "where (R.ID_PROCESSO = " + Util.quotarStr(processo) +
                    " or R.ID_PROCESSO = " + Util.quotarStr(processo2) + ") AND R.ATA_REGISTRO = " + super.getValor()[0] + 
                    " and R.EXCLUIDA = 'N' and RI.ID_MATERIAL = PI.ID_MATERIAL and R.BAIXA = 'N'), 0))";
        } else {
            sqlQtdeJaRequisitado += "where R.ID_PROCESSO = LP.PROCESSO and R.EXCLUIDA = 'N' and RI.ID_MATERIAL = PI.ID_MATERIAL), 0))";
        }

        String sql_requisitado = "";
        if (ata != null) {
            String sqlQtdeJaComprado =  "(SELECT SUM(CI.QUANTIDADE) FROM COMPRA_ITEM CI INNER JOIN COMPRA C ON (CI.ID_COMPRA=C.ID_COMPRA \n" +
                    "AND CI.ID_ORGAO = C.ID_ORGAO \n" +
                    "AND CI.ID_EXERCICIO = C.ID_EXERCICIO AND CI.ID_MATERIAL = PI.ID_MATERIAL)\n" +
                    "WHERE C.ID_PROCESSO = A.ID_PROCESSO AND (C.EXCLUIDA IS NULL OR C.EXCLUIDA = 'N') AND CI.VALOR > 0\n";
            sqlQtdeJaComprado += " AND A.ID_ATAREGISTRO = ?)";

            sql_utilizado =
                    "select distinct PI.QUANTIDADE AS QTD_ORIGINAL, " + sqlQtdeJaComprado + " as QTD_UTILIZADA, PI.ID_MATERIAL, M.NOME AS DESCRICAO,\n" +
                    "     PI.VALOR as VL_UNITARIO, F.NOME, A.ID_FORNECEDOR, M.UNIDADE " +
                    "from LICITACAO_PROCESSO LP\n" +
                    "inner join LICITACAO_COTACAO LC on LC.ID_PROCESSO = LP.ID_PROCESSO\n" +
                    "     and LC.ID_MODALIDADE = LP.ID_MODALIDADE and LC.ID_EXERCICIO = LP.ID_EXERCICIO and\n" +
                    "     LC.ID_ORGAO = LP.ID_ORGAO\n" +
                    "inner join LICITACAO_ATAREGISTRO A on A.id_ataregistro = ?\n" +
                    "inner join LICITACAO_ATAREGISTRO_ITEM PI on PI.id_ataregistro = a.id_ataregistro\n" +
                    "inner join ESTOQUE_MATERIAL M on M.ID_MATERIAL = PI.ID_MATERIAL\n" +
                    "inner join FORNECEDOR F on a.ID_FORNECEDOR = F.ID_FORNECEDOR and a.ID_ORGAO = F.ID_ORGAO\n" +
                    "where (LP.PROCESSO = " + Util.quotarStr(processo) + " or\n" +
                    "     LP.PROCESSO = " + Util.quotarStr(processo2) + ") and LC.VENCEDOR = 2\n" +
                    "     and LP.ID_ORGAO = ?";
              
        }

        try {
            PreparedStatement psUtilizado = acesso.getConexao().prepareStatement(sql_utilizado);
            psUtilizado.setString(1, ata);
            psUtilizado.setString(2, ata);
            psUtilizado.setString(3, super.getValor()[1]);
            ResultSet rs = psUtilizado.executeQuery();
            if (rs.next()) {
                qtdUtilizada = rs.getDouble("QTD_UTILIZADA");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // LIMPA AS LINHAS ATUAIS MANTENDO A CABEÇA ATUAL DA TABELA
        eddyModel.clearRows();
        String sql = "select ARI.ID_MATERIAL, EM.NOME, ARI.QUANTIDADE, ARI.UNIDADE, " +
                "(ARI.QUANTIDADE - \n" +
                "   (SELECT coalesce(sum(case when (ci.vl_unitario < 0) then ci.quantidade * -1 else ci.quantidade end),0) FROM COMPRA_ITEM CI \n" +
                "   INNER JOIN COMPRA C ON (CI.ID_COMPRA=C.ID_COMPRA AND CI.ID_ORGAO = C.ID_ORGAO AND CI.ID_EXERCICIO = C.ID_EXERCICIO AND CI.ID_MATERIAL = ARI.ID_MATERIAL)\n" +
                "   WHERE C.ID_PROCESSO = AR.ID_PROCESSO AND ARI.ID_ATAREGISTRO= ? AND (C.EXCLUIDA IS NULL OR C.EXCLUIDA = 'N') AND C.ID_COMPRA > 0 AND AR.id_ataregistro = C.ata_registro)-" +
                "(select distinct (coalesce((select sum(RI.QUANTIDADE) from RCMS R\n" +
                "inner join RCMS_ITEM RI on RI.ID_RCMS = R.ID_RCMS and\n" +
                "     RI.ID_ORGAO = R.ID_ORGAO and RI.ID_EXERCICIO = R.ID_EXERCICIO\n" +
                "inner join RCMS_FORNECE_ITEM RFI on RFI.ID_RCMS = R.ID_RCMS and\n" +
                "     RFI.ID_ORGAO = R.ID_ORGAO and RFI.ID_EXERCICIO = R.ID_EXERCICIO\n" +
                "     and RFI.VENCEDOR = 'S' and RFI.ID_REGRCMS = RI.ID_REGRCMS\n" +
                "where R.ID_PROCESSO = AR.ID_PROCESSO AND R.ATA_REGISTRO = ARI.ID_ATAREGISTRO and R.EXCLUIDA\n" +
                " = 'N' and RI.ID_MATERIAL = ARI.ID_MATERIAL and R.BAIXA = 'N'), 0)) as QTD_REQUISITADA from LICITACAO_PROCESSO LP\n" +
                "where LP.PROCESSO = AR.ID_PROCESSO\n" +
                "     and LP.ID_ORGAO = ARI.ID_ORGAO)) AS SALDO, ARI.ID_ATAREGISTRO_ITEM, ARI.VALOR, ARI.SERVICO " +
                "\n FROM LICITACAO_ATAREGISTRO_ITEM ARI" +
                "\n INNER JOIN LICITACAO_ATAREGISTRO AR ON (ARI.ID_ATAREGISTRO = AR.ID_ATAREGISTRO AND ARI.ID_ORGAO=AR.ID_ORGAO AND ARI.ID_EXERCICIO=AR.ID_EXERCICIO)" +
                "\n LEFT JOIN ESTOQUE_MATERIAL EM ON ARI.ID_MATERIAL=EM.ID_MATERIAL" +
                "\n where ARI.ID_ORGAO = ?" +
                "\n AND ARI.ID_EXERCICIO=?" +
                "\n AND ARI.ID_ATAREGISTRO=?" +
                "\n AND (AR.ID_PROCESSO = " + Util.quotarStr(processo) +
                " or AR.ID_PROCESSO = " + Util.quotarStr(processo2) + ")" +
                "\n ORDER BY EM.NOME, ARI.ID_MATERIAL";


        try {//Carregando DADOS ITENS
            PreparedStatement psItens = getTransacao().prepareStatement(sql);
            psItens.setString(1, ata);
            psItens.setString(2, super.getValor()[1]);
            psItens.setString(3, super.getValor()[2]);
            psItens.setString(4, super.getValor()[0]);
            ResultSet rs = psItens.executeQuery();

            int i = 0;
            EddyTableModel.Row r;
            String current_material = "";

            while (rs.next()) {
                r = eddyModel.addRow();
                if (rs.getObject(1) != null) {
                    current_material = Util.mascarar("###.####", rs.getString(1));
                } else {
                    current_material = "";
                }
                r.setCellData(0, current_material);
                r.setCellData(1, rs.getString(2) == null ? rs.getString(8) : rs.getString(2));
                r.setCellData(2, Util.parseSqlToBrFloat(rs.getDouble(3)));
                r.setCellData(3, rs.getString(4));
                qtdOriginal = rs.getDouble(3);
                if (rs.getObject(5) == null)
                    r.setCellData(4, Util.parseSqlToBrFloat(rs.getDouble(3)));
                else
                    r.setCellData(4, Util.parseSqlToBrFloat(Util.truncarValor(rs.getDouble(5), 2)));
                r.setCellData(5, Util.formatarDecimal("#,####0.0000", rs.getDouble(7)));

                chave_tabela.put(i++, rs.getInt(6));
                valorTotal += getTotalItem(rs.getDouble("VALOR"), rs.getDouble("QUANTIDADE"));//SOMATÓRIA DOS VALORES GLOBAIS
            }

            rs.getStatement().close();
            eddyModel.fireTableDataChanged();
            setTotalGeral();
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    private double getTotalItem(Double v, Double q) throws ArithmeticException {

        BigDecimal valorItem;
        BigDecimal qtdItem;
        BigDecimal totalItem = new BigDecimal("0.00");
        try {
            valorItem = new BigDecimal(v.doubleValue());
            qtdItem = new BigDecimal(q.doubleValue());
            totalItem = valorItem.multiply(qtdItem);

        } catch (ArithmeticException e) {
            throw new ArithmeticException(e.getMessage());
        }
        return totalItem.doubleValue();
    }

    private void setTotalGeral() {
        String existeTotal = this.lblValorTotal.getText();
        BigDecimal valorTotalNum = new BigDecimal(valorTotal);
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        String formatado = nf.format(valorTotal);
        this.lblValorTotal.setText("Valor Total: " + formatado);
    }

    private String getDescricaoMaterial(String id_material, int linha) {
        int usarDescricao = Util.extrairInteiro(Global.configuracao[13]);
        String sql = "";
        if (usarDescricao==0)
        {
           sql = "select first 1 NOME, unidade from ESTOQUE_MATERIAL where (INATIVO <> 'S' or INATIVO is null) AND ID_MATERIAL = " + Util.quotarStr(id_material);
        }else{
           sql = "select first 1 DESCRICAO, unidade from ESTOQUE_MATERIAL where (INATIVO <> 'S' or INATIVO is null) AND ID_MATERIAL = " + Util.quotarStr(id_material);
        }

        ResultSet rs = null;
        try {
            rs = getTransacao().createStatement().executeQuery(sql);
            String saida = null;
            if (rs.next()) {
                saida = rs.getString(1);
                eddyModel.setValueAt(rs.getString(2), linha, 4);
            } else {
                saida = null;
            }
            rs.getStatement().close();
            rs.close();

            // Procura ultimo preço de compra do material para o valor unitario
            sql = "select ci.vl_unitario from compra_item ci where ci.id_itemcompra=(select max(id_itemcompra) from compra_item where id_material=" + Util.quotarStr(id_material) + ")";
            rs = getTransacao().createStatement().executeQuery(sql);
            if (rs.next() && eddyModel.getColumnCount() > 5) {
                eddyModel.setValueAt(rs.getDouble(1), linha, 5);
            }

            rs.getStatement().close();

            return saida;
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    private void procurarMaterial(String descricao, final int linha, final int coluna) {
        final int x = linha;
        final int y = coluna;
        
        int usarDescricao = Util.extrairInteiro(Global.configuracao[13]);
         boolean usarDesc = false;
         if (usarDescricao==1){usarDesc=true;}
        
         if(txtProponente.getSelectedIndex() == -1){
              Util.mensagemAlerta("Favor, escolha o proponente!");
              return;
         }
        
        DlgBuscaMaterial dlg = new DlgBuscaMaterial(acesso.getConexao(), Global.id_estoque, -1, usarDesc, new DlgBuscaMaterial.Callback() {

            public void acao(DlgBuscaMaterial.Material m) {
                if (m == null) {
                    eddyModel.getCellAt(x, 0).setData(null);

                    eddyModel.getCellAt(x, 3).setData(null);

                    eddyModel.fireTableRowsUpdated(x, x);
                } else {
                    int usarDescricao = Util.extrairInteiro(Global.configuracao[13]);                  
                    eddyModel.getCellAt(x,0).setData(Util.mascarar("###.####", m.getId_material()));
                     if (usarDescricao==0)
                    {
                         eddyModel.getCellAt(x, 1).setData(m.getNome());                        
                    }else{
                         eddyModel.getCellAt(x, 1).setData(m.getDescricao());
                    }
                    eddyModel.getCellAt(x, 3).setData(m.getUnidade());

                    eddyModel.fireTableRowsUpdated(x, x);
                }
            }
        }, Global.exercicio, Global.Orgao.id, false, false, processo.getProcesso(), false, false);
        dlg.buscar(descricao);
    }

    private ModeloTeclas modeloTeclas;
    private JTable tblItem;
    private EddyTableModel eddyModel;
    private Hashtable chave_tabela = new Hashtable();
    private boolean enter_pressed = false;
}
