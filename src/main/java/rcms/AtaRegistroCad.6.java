package rcms;
import componente.EddyFormattedTextField;
import componente.EddyNumericField;
import componente.Util;

import eddydata.modelo.ModeloCadastro;
import eddydata.modelo.tabela.EddyTableModel;
import eddydata.sql.Valor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Form for an ata de registro whose grid of executions keeps every field of an execution in one
 * row, using a fixed column layout that the load, insert and alter methods all depend on.
 */
public class AtaRegistroCad extends ModeloCadastro {

    /**
     * Columns 0 to 24 hold the form fields in screen order. Column 25 holds the execution id,
     * which is blank until the row exists in the database. Column 26 holds the sequence number,
     * column 27 the empenho id and column 28 the document value. Changing an index here means
     * changing it in all three methods.
     */
    private EddyTableModel mdlExecucao;
    private EddyTableModel mdlResponsavel;
    private EddyTableModel mdlResponsavelMed;
    /**
     * Set to true whenever an execution is added to the grid or updated in the database.
     */
    private boolean execucaoSalva = false;
    private JComboBox cbCessao;
    private JComboBox cbEmpenho;
    private JComboBox cbEmpresaContratada;
    private JComboBox cbFormaRecebimento;
    private JComboBox cbInexecucao;
    private JComboBox cbMedicao;
    private JComboBox cbMotivoAceito;
    private JComboBox cbObjetoDecorrente;
    private JComboBox cbObraPublica;
    private JComboBox cbPactuado;
    private JComboBox cbPrestacaoServico;
    private JComboBox cbRegime;
    private JComboBox cbSancao;
    private JComboBox cbSituacaoAjuste;
    private JComboBox cbSupressaoObra;
    private JComboBox cbTermoAssinado;
    private JComboBox cbTipoControle;
    private JComboBox cbVistoria;
    private JTable tblExecucao;
    private EddyFormattedTextField txtDataEntrega;
    private EddyFormattedTextField txtDataMedicao;
    private EddyFormattedTextField txtDataRecebimento;
    private JTextArea txtMotivo;
    private JTextArea txtMotivoInexecucao;
    private JTextArea txtMotivoParalisacao;
    private JTextField txtNumeroMedicao;
    private JTextField txtPercentualMedicao;
    private EddyNumericField txtValorDocumento;

    /**
     * Copies the selected grid row back into the form fields, then reloads both responsible tables
     * for that execution.
     */
    public void carregarDadosExecucao() {
        // Without a selection there is no row to read, and getRow would be called with -1.
        if (tblExecucao.getSelectedRow() == -1) {
            Util.mensagemAlerta("Selecione um item!");
            return;
        }


        String sql = "";
        ResultSet rs = null;
        // The cell indexes below must match the ones written by inserirExecucao and
        // alterarExecucao.
        EddyTableModel.Row r = mdlExecucao.getRow(tblExecucao.getSelectedRow());
        String data = Util.extrairStr(r.getCell(0).getData());
        String situacao = Util.extrairStr(r.getCell(1).getData());
        String regime = Util.extrairStr(r.getCell(2).getData());
        String objeto_decorrente = Util.extrairStr(r.getCell(3).getData());
        String pactuado = Util.extrairStr(r.getCell(4).getData());
        String obra = Util.extrairStr(r.getCell(5).getData());
        String forma_recebimento = Util.extrairStr(r.getCell(6).getData());
        String data_recebimento = Util.extrairStr(r.getCell(7).getData());
        String termo_assinado = Util.extrairStr(r.getCell(8).getData());
        String vistoria = Util.extrairStr(r.getCell(9).getData());
        String inexecucao = Util.extrairStr(r.getCell(10).getData());
        String motivo = Util.extrairStr(r.getCell(11).getData());
        String motivo_aceito = Util.extrairStr(r.getCell(12).getData());
        String motivo_inexecucao = Util.extrairStr(r.getCell(13).getData());
        String sancao = Util.extrairStr(r.getCell(14).getData());
        String prestacao_servico = Util.extrairStr(r.getCell(15).getData());
        String empresa_contratada = Util.extrairStr(r.getCell(16).getData());
        String cessao = Util.extrairStr(r.getCell(17).getData());
        String tipo_controle = Util.extrairStr(r.getCell(18).getData());
        String medicao = Util.extrairStr(r.getCell(19).getData());
        String numero_medicao = Util.extrairStr(r.getCell(20).getData());
        String data_medicao = Util.extrairStr(r.getCell(21).getData());
        String percentual_medicao = Util.extrairStr(r.getCell(22).getData());
        String supressao_obra = Util.extrairStr(r.getCell(23).getData());
        String motivo_paralisacao = Util.extrairStr(r.getCell(24).getData());
        String id_execucao = Util.extrairStr(r.getCell(25).getData());
        // The sequence number is parsed to an int here. A blank or unparseable cell gives whatever
        // extrairInteiro returns, and the numero >= 0 test below then decides whether the form is
        // filled.
        int numero = Util.extrairInteiro(Util.extrairStr(r.getCell(26).getData()));
        String id_empenho = Util.extrairStr(r.getCell(27).getData());
        String valor_documento = Util.extrairStr(r.getCell(28).getData());


        // One Valor instance is reused for every combo. Its value is overwritten before each
        // setSelectedItem call, so each call sees only the value just set.
        Valor v = new Valor();
        // Rows built by inserirExecucao start at 1, so this test only skips rows whose number
        // parsed as negative.
        if (numero >= 0) {
            try {
                cbSituacaoAjuste.getSelectedItem();
                txtDataEntrega.setText(data);
                // A blank cell leaves the combo on whatever it showed before. Loading a row with
                // empty optional fields can therefore keep values from the previously loaded row.
                if (situacao.trim().length() > 0) {
                    v.setValor(situacao);
                    cbSituacaoAjuste.setSelectedItem(v);
                }
                // The empenho combo is the exception to that rule: a blank id clears its
                // selection, so an old empenho is not carried over.
                if (id_empenho.trim().length() > 0) {
                    v.setValor(id_empenho);
                    cbEmpenho.setSelectedItem(v);
                } else {
                    cbEmpenho.setSelectedIndex(-1);
                }
                if (regime.trim().length() > 0) {
                    v.setValor(regime);
                    cbRegime.setSelectedItem((Valor) v);
                }
                if (objeto_decorrente.trim().length() > 0) {
                    v.setValor(objeto_decorrente);
                    cbObjetoDecorrente.setSelectedItem((Valor) v);
                }
                if (pactuado.trim().length() > 0) {
                    v.setValor(pactuado);
                    cbPactuado.setSelectedItem((Valor) v);
                }
                if (obra.trim().length() > 0) {
                    v.setValor(obra);
                    cbObraPublica.setSelectedItem((Valor) v);
                }
                if (forma_recebimento.trim().length() > 0) {
                    v.setValor(forma_recebimento);
                    cbFormaRecebimento.setSelectedItem((Valor) v);
                }
                txtDataRecebimento.setText(data_recebimento);
                if (termo_assinado.trim().length() > 0) {
                    v.setValor(termo_assinado);
                    cbTermoAssinado.setSelectedItem((Valor) v);
                }
                if (vistoria.trim().length() > 0) {
                    v.setValor(vistoria);
                    cbVistoria.setSelectedItem((Valor) v);
                }
                if (inexecucao.trim().length() > 0) {
                    v.setValor(inexecucao);
                    cbInexecucao.setSelectedItem((Valor) v);
                }
                txtMotivo.setText(motivo);
                if (motivo_aceito.trim().length() > 0) {
                    v.setValor(motivo_aceito);
                    cbMotivoAceito.setSelectedItem((Valor) v);
                }
                txtMotivoInexecucao.setText(motivo_inexecucao);
                if (sancao.trim().length() > 0) {
                    v.setValor(sancao);
                    cbSancao.setSelectedItem((Valor) v);
                }
                if (prestacao_servico.trim().length() > 0) {
                    v.setValor(prestacao_servico);
                    cbPrestacaoServico.setSelectedItem((Valor) v);
                }
                if (empresa_contratada.trim().length() > 0) {
                    v.setValor(empresa_contratada);
                    cbEmpresaContratada.setSelectedItem((Valor) v);
                }
                if (cessao.trim().length() > 0) {
                    v.setValor(cessao);
                    cbCessao.setSelectedItem((Valor) v);
                }
                if (tipo_controle.trim().length() > 0) {
                    v.setValor(tipo_controle);
                    cbTipoControle.setSelectedItem((Valor) v);
                }
                if (medicao.trim().length() > 0) {
                    v.setValor(medicao);
                    cbMedicao.setSelectedItem((Valor) v);
                }
                txtNumeroMedicao.setText(numero_medicao);
                txtDataMedicao.setText(data_medicao);
                txtPercentualMedicao.setText(percentual_medicao);
                // The stored value is in SQL number format and is converted to the Brazilian
                // display format before being shown.
                txtValorDocumento.setText(Util.parseSqlToBrFloat(valor_documento));
                if (supressao_obra.trim().length() > 0) {
                    v.setValor(supressao_obra);
                    cbSupressaoObra.setSelectedItem((Valor) v);
                }
                txtMotivoParalisacao.setText(motivo_paralisacao);
                // Both tables are emptied before refilling, so responsibles from the previously
                // selected execution do not stay on screen.
                mdlResponsavel.clearRows();
                mdlResponsavelMed.clearRows();
                // For a row that was never saved, column 25 is blank and the id passed here comes
                // from parsing an empty string.
                preencherResponsaveis(Util.extrairInteiro(id_execucao), Util.extrairInteiro(numero));
                preencherResponsavelMedicao(Util.extrairInteiro(id_execucao), Util.extrairInteiro(numero));
            } catch (Exception ex) {
                ex.printStackTrace();
                Util.mensagemErro("Falha ao carregar dados da execução.");
            }
        }

    }

    /**
     * Appends a new execution to the grid only. Nothing is written to the database here. The row
     * is marked as unsaved by leaving column 25 blank.
     */
    private void inserirExecucao() {
        // These are the required fields: twelve combos that must have a selection, plus valid
        // delivery and receipt dates. The same list is checked in alterarExecucao and should be
        // kept identical.
        if (cbSituacaoAjuste.getSelectedIndex() == -1 || !Util.isDate(txtDataEntrega.getText()) || cbRegime.getSelectedIndex() == -1 || cbEmpenho.getSelectedIndex() == -1 || cbObjetoDecorrente.getSelectedIndex() == -1 || cbPactuado.getSelectedIndex() == -1 || cbObraPublica.getSelectedIndex() == -1 || cbFormaRecebimento.getSelectedIndex() == -1 || !Util.isDate(txtDataRecebimento.getText()) || cbTermoAssinado.getSelectedIndex() == -1 || cbVistoria.getSelectedIndex() == -1 || cbInexecucao.getSelectedIndex() == -1) {
            Util.mensagemAlerta("Informe todos campos!");

        } else {
            String data = txtDataEntrega.getText();
            String id_empenho = "";
            String situacao = (String) ((Valor) cbSituacaoAjuste.getSelectedItem()).getValor();
            String regime = (String) ((Valor) cbRegime.getSelectedItem()).getValor();
            String objeto_decorrente = (String) ((Valor) cbObjetoDecorrente.getSelectedItem()).getValor();
            String pactuado = (String) ((Valor) cbPactuado.getSelectedItem()).getValor();
            String obra = (String) ((Valor) cbObraPublica.getSelectedItem()).getValor();
            String forma_recebimento = (String) ((Valor) cbFormaRecebimento.getSelectedItem()).getValor();
            String data_recebimento = txtDataRecebimento.getText();
            String termo_assinado = (String) ((Valor) cbTermoAssinado.getSelectedItem()).getValor();
            String vistoria = (String) ((Valor) cbVistoria.getSelectedItem()).getValor();
            String inexecucao = (String) ((Valor) cbInexecucao.getSelectedItem()).getValor();
            String motivo = txtMotivo.getText();
            String motivo_aceito = "";
            if (cbMotivoAceito.getSelectedIndex() != -1) {
                motivo_aceito = (String) ((Valor) cbMotivoAceito.getSelectedItem()).getValor();
            }
            String motivo_inexecucao = txtMotivoInexecucao.getText();
            String sancao = "";
            if (cbSancao.getSelectedIndex() != -1) {
                sancao = (String) ((Valor) cbSancao.getSelectedItem()).getValor();
            }
            if (cbEmpenho.getSelectedIndex() != -1) {
                id_empenho = (String) ((Valor) cbEmpenho.getSelectedItem()).getValor();
            }
            String prestacao_servico = "";
            if (cbPrestacaoServico.getSelectedIndex() != -1) {
                prestacao_servico = (String) ((Valor) cbPrestacaoServico.getSelectedItem()).getValor();
            }
            String empresa_contratada = "";
            if (cbEmpresaContratada.getSelectedIndex() != -1) {
                empresa_contratada = (String) ((Valor) cbEmpresaContratada.getSelectedItem()).getValor();
            }
            String cessao = "";
            if (cbCessao.getSelectedIndex() != -1) {
                cessao = (String) ((Valor) cbCessao.getSelectedItem()).getValor();
            }
            String tipo_controle = "";
            if (cbTipoControle.getSelectedIndex() != -1) {
                tipo_controle = (String) ((Valor) cbTipoControle.getSelectedItem()).getValor();
            }
            String medicao = "";
            if (cbMedicao.getSelectedIndex() != -1) {
                medicao = (String) ((Valor) cbMedicao.getSelectedItem()).getValor();
            }
            String numero_medicao = txtNumeroMedicao.getText();
            String data_medicao = txtDataMedicao.getText();
            String percentual_medicao = txtPercentualMedicao.getText();
            // If the numeric field cannot be read, the value falls back to 0 instead of stopping
            // the insert.
            double valor_documento = 0;
            try {
                valor_documento = txtValorDocumento.getDoubleValue();
            } catch (Exception e) {
            }

            String supressao_obra = "";
            if (cbSupressaoObra.getSelectedIndex() != -1) {
                supressao_obra = (String) ((Valor) cbSupressaoObra.getSelectedItem()).getValor();
            }
            String motivo_paralisacao = txtMotivoParalisacao.getText();
            // The new number is one past the current row count. For example, with 3 rows the new
            // row gets 4. Numbers are not renumbered when rows are removed, so they can repeat.
            int numero = mdlExecucao.getRowCount() + 1;
            EddyTableModel.Row r = mdlExecucao.addRow();
            r.setCellData(0, data);
            r.setCellData(1, situacao);
            r.setCellData(2, regime);
            r.setCellData(3, objeto_decorrente);
            r.setCellData(4, pactuado);
            r.setCellData(5, obra);
            r.setCellData(6, forma_recebimento);
            r.setCellData(7, data_recebimento);
            r.setCellData(8, termo_assinado);
            r.setCellData(9, vistoria);
            r.setCellData(10, inexecucao);
            r.setCellData(11, motivo);
            r.setCellData(12, motivo_aceito);
            r.setCellData(13, motivo_inexecucao);
            r.setCellData(14, sancao);
            r.setCellData(15, prestacao_servico);
            r.setCellData(16, empresa_contratada);
            r.setCellData(17, cessao);
            r.setCellData(18, tipo_controle);
            r.setCellData(19, medicao);
            r.setCellData(20, numero_medicao);
            r.setCellData(21, data_medicao);
            r.setCellData(22, percentual_medicao);
            r.setCellData(23, supressao_obra);
            r.setCellData(24, motivo_paralisacao);
            // A blank id is what alterarExecucao uses to refuse a database update for this row.
            r.setCellData(25, "");
            r.setCellData(26, numero);
            r.setCellData(27, id_empenho);
            // Stored as a double, which is why carregarDadosExecucao converts it through
            // parseSqlToBrFloat when loading.
            r.setCellData(28, valor_documento);
            mdlExecucao.fireTableDataChanged();
            execucaoSalva = true;
        }
    }

    /**
     * Writes the form back into the selected row and, if that row has a database id, updates the
     * execution and its responsibles in the same transaction.
     */
    private void alterarExecucao() {

        try {
            // This assumes a row is selected. Unlike carregarDadosExecucao, this method does not
            // check for a selection first.
            EddyTableModel.Row r = mdlExecucao.getRow(tblExecucao.getSelectedRow());
            String id = Util.extrairStr(r.getCell(25).getData());
            // The id and the number are read before the row is overwritten and are written back
            // unchanged, so they always keep pointing at the same database record.
            int numero = Util.extrairInteiro(r.getCell(26).getData());

            // Must match the required-field check in inserirExecucao.
            if (cbSituacaoAjuste.getSelectedIndex() == -1 || !Util.isDate(txtDataEntrega.getText()) || cbRegime.getSelectedIndex() == -1 || cbEmpenho.getSelectedIndex() == -1 || cbObjetoDecorrente.getSelectedIndex() == -1 || cbPactuado.getSelectedIndex() == -1 || cbObraPublica.getSelectedIndex() == -1 || cbFormaRecebimento.getSelectedIndex() == -1 || !Util.isDate(txtDataRecebimento.getText()) || cbTermoAssinado.getSelectedIndex() == -1 || cbVistoria.getSelectedIndex() == -1 || cbInexecucao.getSelectedIndex() == -1) {
                Util.mensagemAlerta("Informe todos campos!");
            } else {
                String data = txtDataEntrega.getText();
                String situacao = (String) ((Valor) cbSituacaoAjuste.getSelectedItem()).getValor();
                String regime = (String) ((Valor) cbRegime.getSelectedItem()).getValor();
                String objeto_decorrente = (String) ((Valor) cbObjetoDecorrente.getSelectedItem()).getValor();
                String pactuado = (String) ((Valor) cbPactuado.getSelectedItem()).getValor();
                String obra = (String) ((Valor) cbObraPublica.getSelectedItem()).getValor();
                String forma_recebimento = (String) ((Valor) cbFormaRecebimento.getSelectedItem()).getValor();
                String data_recebimento = txtDataRecebimento.getText();
                String termo_assinado = (String) ((Valor) cbTermoAssinado.getSelectedItem()).getValor();
                String vistoria = (String) ((Valor) cbVistoria.getSelectedItem()).getValor();
                String inexecucao = (String) ((Valor) cbInexecucao.getSelectedItem()).getValor();
                String motivo = txtMotivo.getText();
                String motivo_aceito = "";
                if (cbMotivoAceito.getSelectedIndex() != -1) {
                    motivo_aceito = (String) ((Valor) cbMotivoAceito.getSelectedItem()).getValor();
                }
                String id_empenho = "";
                if (cbEmpenho.getSelectedIndex() != -1) {
                    id_empenho = (String) ((Valor) cbEmpenho.getSelectedItem()).getValor();
                }
                String motivo_inexecucao = txtMotivoInexecucao.getText();
                String sancao = "";
                if (cbSancao.getSelectedIndex() != -1) {
                    sancao = (String) ((Valor) cbSancao.getSelectedItem()).getValor();
                }
                String prestacao_servico = "";
                if (cbPrestacaoServico.getSelectedIndex() != -1) {
                    prestacao_servico = (String) ((Valor) cbPrestacaoServico.getSelectedItem()).getValor();
                }
                String empresa_contratada = "";
                if (cbEmpresaContratada.getSelectedIndex() != -1) {
                    empresa_contratada = (String) ((Valor) cbEmpresaContratada.getSelectedItem()).getValor();
                }
                String cessao = "";
                if (cbCessao.getSelectedIndex() != -1) {
                    cessao = (String) ((Valor) cbCessao.getSelectedItem()).getValor();
                }
                String tipo_controle = "";
                if (cbTipoControle.getSelectedIndex() != -1) {
                    tipo_controle = (String) ((Valor) cbTipoControle.getSelectedItem()).getValor();
                }
                String medicao = "";
                if (cbMedicao.getSelectedIndex() != -1) {
                    medicao = (String) ((Valor) cbMedicao.getSelectedItem()).getValor();
                }
                // The measurement number is normalised through an int parse, so input like " 07"
                // is stored as "7". A parse failure only logs and keeps the empty string.
                String numero_medicao = "";
                try {
                    numero_medicao = Util.extrairStr(Util.extrairInteiro(txtNumeroMedicao.getText()));
                } catch (RuntimeException ex) {
                    ex.printStackTrace();
                }
                String data_medicao = txtDataMedicao.getText();
                String percentual_medicao = txtPercentualMedicao.getText();
                double valor_documento = 0;
                try {
                    valor_documento = txtValorDocumento.getDoubleValue();
                } catch (Exception e) {
                }
                String supressao_obra = "";
                if (cbSupressaoObra.getSelectedIndex() != -1) {
                    supressao_obra = (String) ((Valor) cbSupressaoObra.getSelectedItem()).getValor();
                }
                String motivo_paralisacao = txtMotivoParalisacao.getText();

                r.setCellData(0, data);
                r.setCellData(1, situacao);
                r.setCellData(2, regime);
                r.setCellData(3, objeto_decorrente);
                r.setCellData(4, pactuado);
                r.setCellData(5, obra);
                r.setCellData(6, forma_recebimento);
                r.setCellData(7, data_recebimento);
                r.setCellData(8, termo_assinado);
                r.setCellData(9, vistoria);
                r.setCellData(10, inexecucao);
                r.setCellData(11, motivo);
                r.setCellData(12, motivo_aceito);
                r.setCellData(13, motivo_inexecucao);
                r.setCellData(14, sancao);
                r.setCellData(15, prestacao_servico);
                r.setCellData(16, empresa_contratada);
                r.setCellData(17, cessao);
                r.setCellData(18, tipo_controle);
                r.setCellData(19, medicao);
                // The row is updated even when the id is blank. In that case the grid changes but
                // the database does not.
                r.setCellData(20, numero_medicao);
                r.setCellData(21, data_medicao);
                r.setCellData(22, percentual_medicao);
                r.setCellData(23, supressao_obra);
                r.setCellData(24, motivo_paralisacao);
                r.setCellData(25, id);
                r.setCellData(26, numero);
                r.setCellData(27, id_empenho);
                r.setCellData(28, valor_documento);
                // Only rows that already exist in the database are updated. New rows are saved by
                // some other path.
                if (!id.equals("")) {
                    int id_execucao = Util.extrairInteiro(id);
                    // Empty optional combos are sent as quoted empty strings. A measurement date
                    // that is not valid becomes NULL. The WHERE clause limits the update to this
                    // execution within the current ata (super.getValor()[0]) and organ
                    // (super.getValor()[1]), with the same sequence number.
                    String sql = "UPDATE CONTABIL_CONTRATO_EXEC SET \n"
                            + "SITUACAO = " + Util.quotarStr(situacao) + ", "
                            + "\nDATA_ENTREGA = " + Util.parseSqlDate(data) + ", REGIME = " + Util.quotarStr(regime) + ", "
                            + "\nOBJETO_DECORRENTE = " + Util.quotarStr(objeto_decorrente) + ", "
                            + "\nCRONOGRAMA = " + Util.quotarStr(pactuado) + ", "
                            + "\nOBRA_PARALISADA = " + Util.quotarStr(obra) + ","
                            + "\nFORMA_RECEBIMENTO = " + Util.quotarStr(forma_recebimento) + ", "
                            + "\nDATA_RECEBIMENTO = " + Util.parseSqlDate(data_recebimento) + ", "
                            + "\nTERMO = " + Util.quotarStr(termo_assinado) + ", "
                            + "\nVISTORIA = " + Util.quotarStr(vistoria) + ", "
                            + "\nINEXECUCAO = " + Util.quotarStr(inexecucao) + ","
                            + "\nMOTIVO = " + Util.quotarStr(motivo) + ", "
                            + "\nMOTIVO_ACEITO = " + Util.quotarStr(motivo_aceito) + ", "
                            + "\nMOTIVO_INEXECUCAO = " + Util.quotarStr(motivo_inexecucao) + " , "
                            + "\nSANCAO =" + Util.quotarStr(sancao) + ", "
                            + "\nPRESTACAO_SERVICO = " + Util.quotarStr(prestacao_servico) + ", "
                            + "\nEMPRESA_CONTRATADA = " + Util.quotarStr(empresa_contratada) + ", "
                            + "\nCESSAO = " + Util.quotarStr(cessao) + ", "
                            + "\nTIPO_CONTROLE = " + Util.quotarStr(tipo_controle) + ", "
                            + "\nMEDICAO = " + Util.quotarStr(medicao) + ", "
                            + "\nNUMERO_MEDICAO =" + Util.extrairInteiro(numero_medicao) + ", "
                            + "\nDATA_MEDICAO = " + (Util.isDate(data_medicao) ? Util.parseSqlDate(data_medicao) : "NULL") + ", "
                            + "\nPERCENTUAL_MEDICAO = " + Util.extrairDouble(percentual_medicao) + ", "
                            + "\nSUPRESSAO_OBRA = " + Util.quotarStr(supressao_obra) + ", "
                            + "\nID_EMPENHO = " + Util.parseSqlInt(id_empenho) + ", "
                            + "\nMOTIVO_PARALISACAO = " + Util.quotarStr(motivo_paralisacao) + ","
                            + "\nVALOR_DOCUMENTO = " + Util.extrairDouble(valor_documento) + "\n"
                            + "WHERE\nID_EXECUCAO = " + id_execucao + "" + "\nAND ID_ATAREGISTRO = " + super.getValor()[0] + " AND \n"
                            + "ID_ORGAO = " + super.getValor()[1] + "\n"
                            + "AND NUMERO = " + numero;
                    // This runs on the form's shared transaction, so nothing becomes visible until
                    // the commit below.
                    Statement s = getTransacao().createStatement();
                    s.executeUpdate(sql);
                    // The responsible tables are rewritten before the commit, so the execution and
                    // its responsibles are committed together. If either of these calls throws,
                    // the outer catch skips the commit.
                    alterarResposavel(id_execucao);
                    alterarResposavelMed(id_execucao);
                    Util.mensagemInformacao("Execução alterada com sucesso");
                    execucaoSalva = true;
                    try {
                        // A commit failure is only logged. By this point the success message has
                        // already been shown and execucaoSalva has already been set.
                        getTransacao().commit();
                    } catch (SQLException ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // Reached for rows added in this session that have no database id yet.
                    Util.mensagemAlerta("Selecione uma execução.");
                }
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

    }

}
