package rcms;

import componente.Acesso;
import componente.Callback;
import componente.Util;

import eddydata.modelo.ModeloCadastro;
import eddydata.modelo.tabela.EddyTableCellRenderer;
import eddydata.modelo.tabela.EddyTableModel;
import eddydata.modelo.tabela.ModeloTeclas;
import eddydata.modelo.tabela.StatusTabela;
import eddydata.sql.Valor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class AtaRegistroCad extends ModeloCadastro{

    private EddyTableModel mdlExecucao;
    private boolean execucaoSalva = false;
    private Callback callback;
    private Acesso acesso;
    private ModeloTeclas modeloTeclas;
    private JTable tblItem;
    private EddyTableModel eddyModel;

    private Hashtable chave_tabela = new Hashtable();
    private javax.swing.JComboBox cbCessao;
    private javax.swing.JComboBox cbEmpenho;
    private javax.swing.JComboBox cbEmpresaContratada;
    private javax.swing.JComboBox cbFormaRecebimento;
    private javax.swing.JComboBox cbInexecucao;
    private javax.swing.JComboBox cbMedicao;
    private javax.swing.JComboBox cbMotivoAceito;
    private javax.swing.JComboBox cbObjetoDecorrente;
    private javax.swing.JComboBox cbObraPublica;
    private javax.swing.JComboBox cbPactuado;
    private javax.swing.JComboBox cbPrestacaoServico;
    private javax.swing.JComboBox cbRegime;
    private javax.swing.JComboBox cbSancao;
    private javax.swing.JComboBox cbSituacaoAjuste;
    private javax.swing.JComboBox cbSupressaoObra;
    private javax.swing.JComboBox cbTermoAssinado;
    private javax.swing.JComboBox cbTipoControle;
    private javax.swing.JComboBox cbVistoria;
    private javax.swing.JTable tblExecucao;
    private javax.swing.JTextArea txtMotivoInexecucao;

    /**
     * Removes the selected item rows from the database and from tblItem. When question is true the
     * user is asked first; when false it runs without asking. It always returns the current table
     * status from modeloTeclas, whether or not anything was removed.
     */
    private StatusTabela removerItem(boolean question){
        // With no row selected, nothing is deleted and only a warning is shown.
        if(tblItem.getSelectedRow() == -1){
            Util.mensagemAlerta("Selecione um item!");
            return modeloTeclas.getStatusTabela();
        }
        else{
            if(!question || Util.confirmado("Deseja remover o(s) item(s) selecionado(s)?")){
                int [] aux_index = tblItem.getSelectedRows();
                int itensAfetados = 0;
                // do último para o primeiro, para que os índices ainda não tratados não se desloquem
                for(int j=aux_index.length-1;j>=0;j--){

                    // chave_tabela maps a row position in tblItem to the ID_ATAREGISTRO_ITEM of
                    // that row. The delete below depends on this map matching the current row
                    // order.
                    Integer idAtaRegistroItem = (Integer) chave_tabela.get(aux_index[j]);

                    try{
                        String sql = "delete from LICITACAO_ATAREGISTRO_ITEM where ID_ATAREGISTRO_ITEM = " + idAtaRegistroItem;
                        // Runs inside the form's transaction from getTransacao(), so the delete is
                        // committed or rolled back together with the rest of the record. If it
                        // throws, itensAfetados keeps its last value. On the first row that value
                        // is 0, which falls into the "Nenhum item removido" branch.
                        itensAfetados = acesso.executarUpdate(getTransacao(), sql);
                    }
                    catch(Exception ex){
                        ex.printStackTrace();
                    }

                    // Exactly one row must be affected. With 0 or more than 1, the loop stops at
                    // this row. Rows already deleted earlier in the loop stay deleted in the
                    // transaction and are removed from the table.
                    if(itensAfetados == 0){
                        Util.mensagemErro("Nenhum item removido!");
                        return modeloTeclas.getStatusTabela();
                    }
                    else if(itensAfetados>1){
                        Util.mensagemErro("Múltiplos itens afetados!");
                        return modeloTeclas.getStatusTabela();
                    }
                    else{
                        // After removing this key, every later key is shifted down by one so the
                        // map again runs from 0 without gaps. For example, with keys {0:a, 1:b,
                        // 2:c}, removing 1 gives {0:a, 1:c}.
                        chave_tabela.remove(aux_index[j]);

                        //atualização da chave da tabela_hash
                        for (int i = aux_index[j]; i < chave_tabela.size(); i++) {
                            Object aux_key = chave_tabela.get(i+1);
                            chave_tabela.put(i,aux_key);
                            chave_tabela.remove(i+1);
                        }
                        eddyModel.removeRow(aux_index[j]);
                     }
                }
                // When the user was asked, listeners are told about the range from the first to
                // the last selected index. Without asking, the whole table is refreshed below
                // instead.
                if(question){
                    eddyModel.fireTableRowsDeleted(aux_index[0], aux_index[aux_index.length - 1]);
                }
            }
            if(!question){
                eddyModel.fireTableDataChanged();
            }
            return modeloTeclas.getStatusTabela();
        }
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

/**
 * Defines the 29 model columns of tblExecucao in the same order as the cell indices used in
 * preencherTabelaExecucao, 0 to 28. Then it hides all but four of them and loads the rows.
 */
private void iniciarTabelaExecucao(){
        mdlExecucao = (EddyTableModel) tblExecucao.getModel();

        EddyTableModel.Column c = new EddyTableModel.Column();
        c.setColumn("Data");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Situação do Ajuste");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Regime");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Objeto");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Pactuado");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Obra");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Forma Recebimento");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Data Recebimento");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Termo");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Vistoria");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Inexecucao");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Motivo");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Motivo aceito");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        // From here up to "Número de Execução" the same Column object c is reconfigured and added
        // again instead of a new one being created.
        c.setColumn("Motivo inexecucao");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c.setColumn("Sancao");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c.setColumn("Prestacao Servico");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c.setColumn("Empresa Contratada");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c.setColumn("Cessao");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c.setColumn("Tipo Controle");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c.setColumn("Medicao");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c.setColumn("Numero Medicao");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c.setColumn("Data Medicao");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c.setColumn("Percentual Medicao");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c.setColumn("Supressao Obra");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c.setColumn("Motivo paralisacao");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c.setColumn("Codigo execucao");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c.setColumn("Número de Execução");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Empenho");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Valor DOcumento");
        c.setAlign(SwingConstants.LEFT);
        mdlExecucao.addColumn(c);

        EddyTableCellRenderer cr = new EddyTableCellRenderer();

        // One preferred width for each of the 29 columns. The loop below indexes this array by
        // view column, so the array must have at least as many entries as there are columns.
        int [] t = new int[]{30,10,30,30,30,30,30,30,30,30,30,30,30,30,30,30,30,30,30,30,30,30,
                             30,30,30,30,30,30,30};
        for (int i = 0; i < tblExecucao.getColumnModel().getColumnCount(); i++) {
            tblExecucao.getColumnModel().getColumn(i).setCellRenderer(cr);
            tblExecucao.getColumn(tblExecucao.getColumnName(i)).setPreferredWidth(t[i]);
        }
        // Columns are removed from the view only; the model keeps their data, so hidden values
        // such as the execution ID at index 25 can still be read from the model. Removal goes from
        // the highest index to the lowest so that the indices still to be removed do not shift.
        // What stays visible is model columns 0, 1, 26 and 27: Data, Situação do Ajuste, Número de
        // Execução and Empenho.
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(28));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(25));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(24));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(23));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(22));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(21));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(20));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(19));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(18));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(17));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(16));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(15));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(14));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(13));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(12));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(11));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(10));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(9));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(8));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(7));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(6));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(5));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(4));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(3));
        tblExecucao.removeColumn(tblExecucao.getColumnModel().getColumn(2));
        // This runs after the columns exist, because the rows fill cells by column index.
        preencherTabelaExecucao();
        
    }

    /**
     * The value ("1" to "6") is the code kept for each situation, and the alias is the text shown.
     * The selection is cleared so the combo starts empty.
     */
    private void preencherSituacaoAjuste(){
        Valor v = new Valor();
        v.setAlias("Em execução");
        v.setValor("1");
        cbSituacaoAjuste.addItem(v);
        v = new Valor();
        v.setAlias("Suspenso(Paralisado)");
        v.setValor("2");
        cbSituacaoAjuste.addItem(v);
        v = new Valor();
        v.setAlias("Encerrado - Cumprimento Integral");
        v.setValor("3");
        cbSituacaoAjuste.addItem(v);
        v = new Valor();
        v.setAlias("Encerrado - Rescição com imposição de sanção");
        v.setValor("4");
        cbSituacaoAjuste.addItem(v);
        v = new Valor();
        v.setAlias("Encerrado - Rescição sem imposição de sanção");
        v.setValor("5");
        cbSituacaoAjuste.addItem(v);
        v = new Valor();
        v.setAlias("Encerrado - Anulado");
        v.setValor("6");
        cbSituacaoAjuste.addItem(v);
        cbSituacaoAjuste.setSelectedIndex(-1);
    }

    /**
     * Loads only the empenhos linked to the current ata, identified by getValor()[0]. For a new,
     * unsaved record, getValor() is null or empty and the combo stays empty.
     */
    private void preencherEmpenho() {
        if(super.getValor() != null && super.getValor().length != 0){
            try {
                String sql = "SELECT DISTINCT ID_EMPENHO, id_exercicio FROM CONTABIL_EMPENHO E\n" +
                             "WHERE E.ID_ATAREGISTRO = " + super.getValor()[0];
                ResultSet rs = acesso.getConexao().createStatement().executeQuery(sql);
                while (rs.next()) {
                    Valor v = new Valor();
                    // Shown as "ID_EMPENHO - id_exercicio", while only ID_EMPENHO is stored as the
                    // value.
                    v.setAlias(rs.getString(1) + " - " + rs.getString(2));
                    v.setValor(rs.getString(1));
                    cbEmpenho.addItem(v);
                }
                cbEmpenho.setSelectedIndex(-1);
            } catch (Exception ex) {
                Util.mensagemErro("Erro ao carregar empenhos na Execução!");
                ex.printStackTrace();
            }
        }
    }

    private void preencherRegimeExecucao(){
        Valor v = new Valor();
        v.setAlias("Entrega imediata");
        v.setValor("1");
        cbRegime.addItem(v);
        v = new Valor();
        v.setAlias("Entrega fracionada");
        v.setValor("2");
        cbRegime.addItem(v);
        cbRegime.setSelectedIndex(-1);
    }

    /**
     * Unlike the other combos, the stored value here is the same text as the alias, not a short
     * code.
     */
    private void preencherInexecucao(){
        Valor v = new Valor();
        v.setAlias("Sim - Total");
        v.setValor("Sim - Total");
        cbInexecucao.addItem(v);
        v = new Valor();
        v.setAlias("Sim - Parcial");
        v.setValor("Sim - Parcial");
        cbInexecucao.addItem(v);
        v = new Valor();
        v.setAlias("Não");
        v.setValor("Não");
        cbInexecucao.addItem(v);
        cbInexecucao.setSelectedIndex(-1);
    }

    private void preencherFormaRecebimento(){
        Valor v = new Valor();
        v.setAlias("Provisório");
        v.setValor("1");
        cbFormaRecebimento.addItem(v);
        v = new Valor();
        v.setAlias("Definitivo");
        v.setValor("2");
        cbFormaRecebimento.addItem(v);
        cbFormaRecebimento.setSelectedIndex(-1);
    }

    /**
     * One Valor instance is shared by all the combos it is added to. "Sim"/"Não" go to every combo
     * listed, "Não se aplica" only to five of them, and "Não é obra" only to cbObraPublica.
     */
    private void preencherSimNao(){
        Valor v = new Valor();
        v.setAlias("Sim");
        v.setValor("S");
        cbObjetoDecorrente.addItem(v);
        cbPactuado.addItem(v);
        cbObraPublica.addItem(v);
        cbTermoAssinado.addItem(v);
        cbVistoria.addItem(v);
        cbMotivoAceito.addItem(v);
        cbSancao.addItem(v);
        cbPrestacaoServico.addItem(v);
        cbEmpresaContratada.addItem(v);
        cbCessao.addItem(v);
        cbTipoControle.addItem(v);
        cbMedicao.addItem(v);
        cbSupressaoObra.addItem(v);

        v = new Valor();
        v.setAlias("Não");
        v.setValor("N");
        cbObjetoDecorrente.addItem(v);
        cbPactuado.addItem(v);
        cbObraPublica.addItem(v);
        cbTermoAssinado.addItem(v);
        cbVistoria.addItem(v);        
        cbMotivoAceito.addItem(v);
        cbSancao.addItem(v);
        cbPrestacaoServico.addItem(v);
        cbEmpresaContratada.addItem(v);
        cbCessao.addItem(v);
        cbTipoControle.addItem(v);
        cbMedicao.addItem(v);
        cbSupressaoObra.addItem(v);

        v = new Valor();
        v.setAlias("Não se aplica");
        v.setValor("NA");
        cbPrestacaoServico.addItem(v);
        cbEmpresaContratada.addItem(v);
        cbCessao.addItem(v);
        cbTipoControle.addItem(v);        
        cbSupressaoObra.addItem(v);

        v = new Valor();
        v.setAlias("Não é obra");
        v.setValor("NaoObra");
        cbObraPublica.addItem(v);

        // Every combo starts with no selection, because verificaAbaExecucao treats any index other
        // than -1 as a filled field.
        cbObjetoDecorrente.setSelectedIndex(-1);
        cbPactuado.setSelectedIndex(-1);
        cbObraPublica.setSelectedIndex(-1);
        cbTermoAssinado.setSelectedIndex(-1);
        cbVistoria.setSelectedIndex(-1);
        cbMotivoAceito.setSelectedIndex(-1);
        cbSancao.setSelectedIndex(-1);
        cbPrestacaoServico.setSelectedIndex(-1);
        cbEmpresaContratada.setSelectedIndex(-1);
        cbCessao.setSelectedIndex(-1);
        cbTipoControle.setSelectedIndex(-1);
        cbMedicao.setSelectedIndex(-1);
        cbSupressaoObra.setSelectedIndex(-1);
    }

    /**
     * Fills tblExecucao with the executions of the current ata. getValor()[0] is the ata ID and
     * getValor()[1] is the organ ID. Nothing is loaded when there is no current record.
     */
    private void preencherTabelaExecucao(){
        if(super.getValor() != null && super.getValor().length != 0){
            try {
                String sql = "select distinct e.ID_EXECUCAO, e.SITUACAO, e.DATA_ENTREGA, e.REGIME, e.OBJETO_DECORRENTE,\n" +
                             "e.CRONOGRAMA, e.OBRA_PARALISADA, e.FORMA_RECEBIMENTO,\n" +
                             "e.DATA_RECEBIMENTO, e.TERMO, e.VISTORIA, e.INEXECUCAO,\n" +
                             "e.MOTIVO, e.MOTIVO_ACEITO, e.MOTIVO_INEXECUCAO, e.SANCAO, \n" +
                             "e.PRESTACAO_SERVICO, e.EMPRESA_CONTRATADA, e.CESSAO, \n" +
                             "e.TIPO_CONTROLE, e.MEDICAO, e.NUMERO_MEDICAO, e.DATA_MEDICAO, \n" +
                             "e.PERCENTUAL_MEDICAO, e.SUPRESSAO_OBRA, e.MOTIVO_PARALISACAO, e.NUMERO, e.ID_EMPENHO, e.VALOR_DOCUMENTO \n" +
                             "from CONTABIL_CONTRATO_EXEC E\n" +
                             "where e.ID_ATAREGISTRO = " + super.getValor()[0] + "\n" +
                             "and e.ID_ORGAO = " + super.getValor()[1];
                ResultSet rs = acesso.createStatement().executeQuery(sql);
                while (rs.next()) {
                    EddyTableModel.Row r = mdlExecucao.addRow();
                    // Each cell index must match the column order set in iniciarTabelaExecucao.
                    // Dates are converted to the Brazilian format for display.
                    r.setCellData(0, Util.parseSqlToBrDate(rs.getDate("DATA_ENTREGA")));
                    r.setCellData(1, rs.getString("SITUACAO"));
                    r.setCellData(2, rs.getString("REGIME"));
                    r.setCellData(3, rs.getString("OBJETO_DECORRENTE"));
                    r.setCellData(4, rs.getString("CRONOGRAMA"));
                    r.setCellData(5, rs.getString("OBRA_PARALISADA"));
                    r.setCellData(6, rs.getString("FORMA_RECEBIMENTO"));
                    r.setCellData(7, Util.parseSqlToBrDate(rs.getDate("DATA_RECEBIMENTO")));
                    r.setCellData(8, rs.getString("TERMO"));
                    r.setCellData(9, rs.getString("VISTORIA"));
                    r.setCellData(10, rs.getString("INEXECUCAO"));
                    r.setCellData(11, rs.getString("MOTIVO"));
                    r.setCellData(12, rs.getString("MOTIVO_ACEITO"));
                    r.setCellData(13, rs.getString("MOTIVO_INEXECUCAO"));
                    r.setCellData(14, rs.getString("SANCAO"));
                    r.setCellData(15, rs.getString("PRESTACAO_SERVICO"));
                    r.setCellData(16, rs.getString("EMPRESA_CONTRATADA"));
                    r.setCellData(17, rs.getString("CESSAO"));
                    r.setCellData(18, rs.getString("TIPO_CONTROLE"));
                    r.setCellData(19, rs.getString("MEDICAO"));
                    r.setCellData(20, rs.getString("NUMERO_MEDICAO"));
                    r.setCellData(21, Util.parseSqlToBrDate(rs.getDate("DATA_MEDICAO")));
                    // For a SQL NULL, getDouble returns 0, so an empty percentage or document
                    // value shows as 0.
                    r.setCellData(22, Util.extrairStr(rs.getDouble("PERCENTUAL_MEDICAO")));
                    r.setCellData(23, rs.getString("SUPRESSAO_OBRA"));
                    r.setCellData(24, rs.getString("MOTIVO_PARALISACAO"));
                    r.setCellData(25, rs.getString("ID_EXECUCAO"));
                    r.setCellData(26, rs.getString("NUMERO"));
                    r.setCellData(27, rs.getString("ID_EMPENHO"));
                    r.setCellData(28, rs.getDouble("VALOR_DOCUMENTO"));
                    // Fired once per row added, so the view refreshes while the rows are being
                    // read.
                    mdlExecucao.fireTableDataChanged();
                }
            } catch (SQLException ex) {
                System.out.println(ex);
            }
        }
        
    }

    /**
     * Returns 1 when the execution tab has some unsaved input, meaning a selected combo or
     * non-empty inexecution text. It returns 0 when nothing is filled or when execucaoSalva is
     * true. Combos not listed here, such as cbPactuado or cbSupressaoObra, do not count.
     */
    private int verificaAbaExecucao() {
        int existeCampos = 0;
        if(!execucaoSalva){
            if(cbEmpenho.getSelectedIndex() != -1) existeCampos = 1;
            if(cbSituacaoAjuste.getSelectedIndex() != -1) existeCampos = 1;
            if(cbObjetoDecorrente.getSelectedIndex() != -1) existeCampos = 1;
            if(cbRegime.getSelectedIndex() != -1) existeCampos = 1;
            if(cbObjetoDecorrente.getSelectedIndex() != -1) existeCampos = 1;
            if(cbObraPublica.getSelectedIndex() != -1) existeCampos = 1;
            if(cbFormaRecebimento.getSelectedIndex() != -1) existeCampos = 1;
            if(cbTermoAssinado.getSelectedIndex() != -1) existeCampos = 1;
            if(cbVistoria.getSelectedIndex() != -1) existeCampos = 1;
            if(cbInexecucao.getSelectedIndex() != -1) existeCampos = 1;
            if(cbSancao.getSelectedIndex() != -1) existeCampos = 1;
            if(!txtMotivoInexecucao.getText().equals("")) existeCampos = 1;
            if(cbPrestacaoServico.getSelectedIndex() != -1) existeCampos = 1;
            if(cbEmpresaContratada.getSelectedIndex() != -1) existeCampos = 1;
            if(cbCessao.getSelectedIndex() != -1) existeCampos = 1;
            if(cbTipoControle.getSelectedIndex() != -1) existeCampos = 1;
            if(cbMedicao.getSelectedIndex() != -1) existeCampos = 1;
        }
        else{
            existeCampos = 0;
        }
        return existeCampos;
    }

}
