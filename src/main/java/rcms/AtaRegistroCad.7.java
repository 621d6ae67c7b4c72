package rcms;

import componente.Acesso;
import componente.EddyFormattedTextField;
import componente.EddyNumericField;
import componente.Util;

import eddydata.modelo.ModeloCadastro;
import eddydata.modelo.tabela.EddyTableCellRenderer;
import eddydata.modelo.tabela.EddyTableModel;
import eddydata.sql.Valor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

public class AtaRegistroCad extends ModeloCadastro {

    private Acesso acesso;
    private EddyTableModel mdlExecucao;
    private EddyTableModel mdlResponsavel;
    private EddyTableModel mdlResponsavelMed;
    private JComboBox cbEmpenho;
    private JComboBox cbPactuado;
    private JPanel panelMotivo;
    private JTabbedPane tbAtaRegistro;
    private JTable tblExecucao;
    private JTable tblResponsavel;
    private JTable tblResponsavelMed;
    private EddyFormattedTextField txtAtaRegistro;
    private JTextField txtCargoServidor;
    private JTextField txtCargoServidorMed;
    private EddyFormattedTextField txtCpfServidor;
    private EddyFormattedTextField txtCpfServidorMed;
    private JTextField txtNomeServidor;
    private JTextField txtNomeServidorMed;
    private JTextField txtPercentualMedicao;
    private EddyNumericField txtValorDocumento;

    private void removerExecucao() {
        if (tblExecucao.getSelectedRow() == -1) {
            Util.mensagemAlerta("Selecione um item!");
        } else {
            EddyTableModel.Row r = mdlExecucao.getRow(tblExecucao.getSelectedRow());
            String id_execucao = Util.extrairStr(r.getCell(25).getData());
            Util.extrairStr(r.getCell(26).getData());
            // An empty id means the row was never saved, so only the table row is dropped and no
            // database delete is attempted.
            if (!id_execucao.equals("")) {
                try {
                    String sql;
                    Statement s;
                    if (Util.confirmado("Deseja excluir a execução selecionada?")) { //deletando execucao
                        long idExecucao = Long.parseLong(id_execucao.trim());
                        // Child rows are deleted before CONTABIL_CONTRATO_EXEC so that no
                        // responsible records keep pointing at a removed execution.
                        sql = "delete from CONTABIL_EXECUCAO_RESP_MED \n"
                                + "where ID_EXECUCAO = " + idExecucao;
                        s = getTransacao().createStatement();
                        s.executeUpdate(sql);
                        sql = "delete from CONTABIL_EXECUCAO_RESP \n"
                                + "where ID_EXECUCAO = " + idExecucao;
                        s = getTransacao().createStatement();
                        s.executeUpdate(sql);
                        sql = "delete from CONTABIL_CONTRATO_EXEC \n"
                                + "where ID_EXECUCAO = " + idExecucao;
                        s = getTransacao().createStatement();
                        s.executeUpdate(sql);

                    }
                } catch (Exception ex) {
                    // The error is swallowed, and the row is still removed from the table below
                    // even when the database delete failed.
                    System.out.println("Falha ao remover execucao");
                }
            }
            // Runs whether or not the user confirmed the deletion, so declining the prompt still
            // removes the row from the screen.
            this.mdlExecucao.removeRow(tblExecucao.getSelectedRow());
        }
    }

    /**
     * *********************************************************************
     * metodos de controle REFERENTE AO ARRAY LIST DE RESPONSAVEIS
     **********************************************************************
     */
    public void preencherResponsaveis(int id_execucao, int numero) {
        try {
            // The join on CONTABIL_CONTRATO_EXEC restricts results to responsible records whose
            // execution still exists.
            String sql = "select r.CPF, r.NOME, r.CARGO \n"
                    + "from CONTABIL_EXECUCAO_RESP R\n"
                    + "INNER JOIN CONTABIL_CONTRATO_EXEC CE ON CE.ID_EXECUCAO = R.ID_EXECUCAO\n"
                    + "where r.ID_EXECUCAO = " + id_execucao;
            ResultSet rs = this.acesso.createStatement().executeQuery(sql);
            while (rs.next()) {
                EddyTableModel.Row r = mdlResponsavel.addRow();
                r.setCellData(0, rs.getString("CPF"));
                r.setCellData(1, rs.getString("NOME"));
                r.setCellData(2, rs.getString("CARGO"));
                this.txtCpfServidor.setText(rs.getString("CPF"));
                this.txtNomeServidor.setText(rs.getString("NOME"));
                this.txtCargoServidor.setText(rs.getString("CARGO"));
                mdlResponsavel.fireTableDataChanged();
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    private void inserirResponsavel() {
        if (txtCpfServidor.getText().trim().equals("") || txtNomeServidor.getText().trim().equals("") || txtCargoServidor.getText().trim().equals("")) {
            Util.mensagemAlerta("Informe todos campos!");
        } else {
            String cpf = this.txtCpfServidor.getText();
            String nome = this.txtNomeServidor.getText();
            String cargo = this.txtCargoServidor.getText();
            EddyTableModel.Row r = this.mdlResponsavel.addRow();
            r.setCellData(0, cpf);
            r.setCellData(1, nome);
            r.setCellData(2, cargo);
            mdlResponsavel.fireTableDataChanged();
        }

    }

    private void alterarResposavel(int id_execucao) {
        salvarResponsaveis(id_execucao);
    }

    private void alterarResposavelMed(int id_execucao) {
        salvarResponsaveisMed(id_execucao);
    }

    private void removerResponsavel() {
        int x = this.tblResponsavel.getSelectedRow();
        int rowCount = this.mdlResponsavel.getRowCount();
        if (tblResponsavel.getSelectedRow() == -1) {
            Util.mensagemAlerta("Selecione um item!");
        } else {
            this.mdlResponsavel.removeRow(tblResponsavel.getSelectedRow());
            rowCount = this.mdlResponsavel.getRowCount();
        }
    }

    /**
     * *********************************************************************
     * metodos de controle REFERENTE AO ARRAY LIST DE RESPONSAVEIS -
     * MEDICOES**********************************************************************
     */
    public void preencherResponsavelMedicao(int id_execucao, int numero) {
        try {
            String sql = "SELECT * FROM CONTABIL_EXECUCAO_RESP_MED M\n"
                    + "INNER JOIN CONTABIL_CONTRATO_EXEC CE ON CE.ID_EXECUCAO = M.ID_EXECUCAO\n"
                    + "WHERE M.ID_EXECUCAO = " + id_execucao;
            ResultSet rs = this.acesso.createStatement().executeQuery(sql);
            while (rs.next()) {
                EddyTableModel.Row r = mdlResponsavelMed.addRow();
                r.setCellData(0, rs.getString("CPF"));
                r.setCellData(1, rs.getString("NOME"));
                r.setCellData(2, rs.getString("CARGO"));
                this.txtCpfServidorMed.setText(rs.getString("CPF"));
                this.txtNomeServidorMed.setText(rs.getString("NOME"));
                this.txtCargoServidorMed.setText(rs.getString("CARGO"));
                mdlResponsavelMed.fireTableDataChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void iniciarTabelaResponsavelMed() {
        this.mdlResponsavelMed = (EddyTableModel) this.tblResponsavelMed.getModel();
        EddyTableModel.Column c = new EddyTableModel.Column();
        c.setColumn("CPF");
        c.setAlign(2);
        mdlResponsavelMed.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Nome");
        c.setAlign(2);
        mdlResponsavelMed.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Cargo");
        c.setAlign(2);
        mdlResponsavelMed.addColumn(c);
        EddyTableCellRenderer cr = new EddyTableCellRenderer();
        // The widths match the three columns added above by position; adding a column without
        // extending this array would overflow it.
        int t[] = {100, 50, 50};
        int i;
        for (i = 0; i < this.tblResponsavelMed.getColumnModel().getColumnCount(); i++) {
            tblResponsavelMed.getColumnModel().getColumn(i).setCellRenderer(cr);
            tblResponsavelMed.getColumn(tblResponsavelMed.getColumnName(i)).setPreferredWidth(t[i]);
        }
    }

    private void inserirResponsavelMed() {
        if (txtCpfServidorMed.getText().trim().equals("") || txtNomeServidorMed.getText().trim().equals("") || txtCargoServidorMed.getText().trim().equals("")) {
            Util.mensagemAlerta("Informe todos campos!");
        } else {
            String cpf = this.txtCpfServidorMed.getText();
            String nome = this.txtNomeServidorMed.getText();
            String cargo = this.txtCargoServidorMed.getText();
            EddyTableModel.Row r = this.mdlResponsavelMed.addRow();
            r.setCellData(0, cpf);
            r.setCellData(1, nome);
            r.setCellData(2, cargo);
            mdlResponsavelMed.fireTableDataChanged();
        }

    }

    private void removerResponsavelMed() {
        if (tblResponsavelMed.getSelectedRow() == -1) {
            Util.mensagemAlerta("Selecione um item!");
        } else {
            this.mdlResponsavelMed.removeRow(tblResponsavelMed.getSelectedRow());
        }
    }

    private void mostraEscondeCbPactuado() {
        // The motive panel is shown only when "N" is selected; if nothing is selected it stays
        // hidden.
        if (cbPactuado.getSelectedIndex() > -1) {
            String valor = (String) ((Valor) cbPactuado.getSelectedItem()).getValor();
            if (valor.equals("N")) {
                panelMotivo.setVisible(true);
            } else {
                panelMotivo.setVisible(false);
            }
        } else {
            panelMotivo.setVisible(false);
        }
    }

    private void iniciarTabelaResponsavel() {
        this.mdlResponsavel = (EddyTableModel) this.tblResponsavel.getModel();
        EddyTableModel.Column c = new EddyTableModel.Column();
        c.setColumn("CPF");
        c.setAlign(2);
        mdlResponsavel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Nome");
        c.setAlign(2);
        mdlResponsavel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Cargo");
        c.setAlign(2);
        mdlResponsavel.addColumn(c);
        EddyTableCellRenderer cr = new EddyTableCellRenderer();
        int t[] = {100, 50, 50};
        int i;
        for (i = 0; i < this.tblResponsavel.getColumnModel().getColumnCount(); i++) {
            tblResponsavel.getColumnModel().getColumn(i).setCellRenderer(cr);
            tblResponsavel.getColumn(tblResponsavel.getColumnName(i)).setPreferredWidth(t[i]);
        }
    }

    private void validaFormataPercentual(JTextField campo) {
        String valor = campo.getText();

        double num = -1;

        // Only text containing a comma is checked and rewritten; a value typed with a dot or no
        // separator is left exactly as entered.
        if (valor.contains(",")) {
            valor = valor.replaceAll(",", ".");
            // After commas become dots, more than one separator means the text is malformed:
            // "1,2,3" becomes "1.2.3" with a count of 2, so the field is cleared.
            if (contaCaracteres(valor) > 1) {
                JOptionPane.showMessageDialog(this,
                        "Verifique o valor informado no campo\nPercentual executado nessa medição",
                        "Atenção",
                        JOptionPane.WARNING_MESSAGE);
                campo.setText("");
            } else {
                try {
                    num = Double.parseDouble(valor);
                } catch (NumberFormatException ex) {
                    System.out.println(ex.getStackTrace());
                }
                // A parse failure leaves num at -1, which falls into this range check, so
                // unparseable text is cleared just like an out-of-range value.
                if (num < 0 || num > 100) {
                    JOptionPane.showMessageDialog(this,
                            "Verifique o valor informado no campo\nPercentual executado nessa medição\n o valor deve estar entre 0 e 100.",
                            "Atenção",
                            JOptionPane.WARNING_MESSAGE);
                    campo.setText("");
                } else {
                    // Stores the normalised dot form, e.g. "45,5" is written back as "45.5".
                    campo.setText(String.valueOf(num));
                }
            }
        }

    }

    /**
     * Despite its name, this counts only "." occurrences, returning 0 when none are present; each
     * search resumes one position past the previous hit.
     */
    private int contaCaracteres(String texto) {
        int pos = -1;
        int contagem = 0;
        while (true) {
            pos = texto.indexOf(".", pos + 1);
            if (pos < 0) {
                return contagem;
            }
            contagem++;
        }
    }

    /**
     * *********************************************************************
     * metodos de controle DA ABA EXECUCOES
     **********************************************************************
     */
    private void salvarExecucoes() throws Exception {
        for (int i = 0; i < this.mdlExecucao.getRowCount(); i++) {
            EddyTableModel.Row r = this.mdlExecucao.getRow(i);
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
            // Cell 28 holds the document value, read out of column order; cells 25 to 27 are the
            // execution id, number and empenho id.
            double valor_documento = Util.extrairDouble(r.getCell(28).getData());
            String supressao_obra = Util.extrairStr(r.getCell(23).getData());
            String motivo_paralisacao = Util.extrairStr(r.getCell(24).getData());
            String id = Util.extrairStr(r.getCell(25).getData());
            int numero = Util.extrairInteiro(Util.extrairStr(r.getCell(26).getData()));
            String id_empenho = Util.extrairStr(r.getCell(27).getData());

            // The empenho is mandatory: the first row lacking it aborts the whole save, after
            // earlier rows in this loop have already been inserted.
            if (id_empenho == null || id_empenho.trim().isEmpty()) {
                throw new Exception("Impossível salvar Execução nº " + numero + ".\nPreencha o empenho!");
            }
            long idEmpenho = Long.parseLong(id_empenho.trim());
            String sql;
            // Only rows without a stored ID_EXECUCAO are inserted; rows loaded from the database
            // are skipped here, so their edits are not written by this loop.
            if (id.equals("")) {
                int id_execucao = acesso.gerarChave("CONTABIL_CONTRATO_EXEC", "ID_EXECUCAO", "");
                sql = "INSERT INTO CONTABIL_CONTRATO_EXEC (ID_EXECUCAO, ID_ATAREGISTRO, ID_ORGAO, "
                        + "SITUACAO, DATA_ENTREGA, REGIME, OBJETO_DECORRENTE, CRONOGRAMA, OBRA_PARALISADA,"
                        + "FORMA_RECEBIMENTO, DATA_RECEBIMENTO, TERMO, VISTORIA, INEXECUCAO, MOTIVO, MOTIVO_ACEITO, MOTIVO_INEXECUCAO, "
                        + "SANCAO, PRESTACAO_SERVICO, EMPRESA_CONTRATADA, CESSAO, TIPO_CONTROLE, "
                        + "MEDICAO, NUMERO_MEDICAO, DATA_MEDICAO, PERCENTUAL_MEDICAO, SUPRESSAO_OBRA, MOTIVO_PARALISACAO, "
                        + "NUMERO, ID_EMPENHO, VALOR_DOCUMENTO)"
                        + " values("
                        + id_execucao + ", " + super.getValor()[0] + ", " + super.getValor()[1] + ", "
                        + Util.quotarStr(situacao) + "," + Util.parseSqlDate(data) + ", "
                        + Util.quotarStr(regime) + "," + Util.quotarStr(objeto_decorrente)
                        + "," + Util.quotarStr(pactuado) + "," + Util.quotarStr(obra) + ","
                        + Util.quotarStr(forma_recebimento) + "," + Util.parseSqlDate(data_recebimento) + ", "
                        + Util.quotarStr(termo_assinado) + "," + Util.quotarStr(vistoria) + "," + Util.quotarStr(inexecucao)
                        + "," + Util.quotarStr(motivo) + "," + Util.quotarStr(motivo_aceito) + "," + Util.quotarStr(motivo_inexecucao)
                        + "," + Util.quotarStr(sancao) + "," + Util.quotarStr(prestacao_servico) + ","
                        + Util.quotarStr(empresa_contratada) + "," + Util.quotarStr(cessao) + ","
                        + Util.quotarStr(tipo_controle) + "," + Util.quotarStr(medicao) + "," + Util.extrairInteiro(numero_medicao)
                        + "," + (Util.isDate(data_medicao) ? Util.parseSqlDate(data_medicao) : "NULL") + ", "
                        + Util.extrairDouble(percentual_medicao) + "," + Util.quotarStr(supressao_obra) + ", "
                        + Util.quotarStr(motivo_paralisacao) + ", " + numero + ", " + idEmpenho + ", " + valor_documento + ")";

                Statement s = getTransacao().createStatement();
                s.executeUpdate(sql);
                // Both responsible lists are written under every new execution id, so when several
                // new rows are saved in one pass, each gets the same responsible list.
                this.salvarResponsaveis(id_execucao);
                this.salvarResponsaveisMed(id_execucao);
            }

        }
    }

    /**
     * Replaces all responsible rows of the execution: the delete runs first, then each table row
     * is inserted with a newly generated key.
     */
    private void salvarResponsaveis(int id_execucao) {
        try {
            String sqlDelete = "DELETE FROM CONTABIL_EXECUCAO_RESP WHERE ID_EXECUCAO = "
                    + id_execucao;
            // The delete goes through acesso directly while the inserts use getTransacao(), so the
            // two can run on different connections.
            this.acesso.executarSQLDireto(sqlDelete);
            for (int i = 0; i < this.mdlResponsavel.getRowCount(); i++) {
                EddyTableModel.Row r = this.mdlResponsavel.getRow(i);
                String cpf = Util.extrairStr(r.getCell(0).getData());
                String nome = Util.extrairStr(r.getCell(1).getData());
                String cargo = Util.extrairStr(r.getCell(2).getData());
                int id_responsavel = this.acesso.gerarChave("CONTABIL_EXECUCAO_RESP", "ID_RESPONSAVEL", "");
                String sql = "insert into CONTABIL_EXECUCAO_RESP (ID_RESPONSAVEL, ID_EXECUCAO, CPF, NOME, "
                        + "\nCARGO) "
                        + "values("
                        + id_responsavel + ", " + id_execucao + ", "
                        + Util.quotarStr(cpf) + ", " + Util.quotarStr(nome) + ","
                        + Util.quotarStr(cargo) + ")";
                Statement s = getTransacao().createStatement();
                s.executeUpdate(sql);
                // Commits after each insert, so a failure partway through leaves the earlier rows
                // stored and the remaining rows missing.
                getTransacao().commit();
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same replace-all pattern as salvarResponsaveis, but for the measurement responsible table
     * CONTABIL_EXECUCAO_RESP_MED.
     */
    private void salvarResponsaveisMed(int id_execucao) {
        try {
            String sqlDelete = "DELETE FROM CONTABIL_EXECUCAO_RESP_MED WHERE ID_EXECUCAO = "
                    + id_execucao;
            this.acesso.executarSQLDireto(sqlDelete);
            for (int i = 0; i < this.mdlResponsavelMed.getRowCount(); i++) {
                EddyTableModel.Row r = this.mdlResponsavelMed.getRow(i);
                String cpf = Util.extrairStr(r.getCell(0).getData());
                String nome = Util.extrairStr(r.getCell(1).getData());
                String cargo = Util.extrairStr(r.getCell(2).getData());
                int id_responsavel = this.acesso.gerarChave("CONTABIL_EXECUCAO_RESP_MED", "ID_RESPONSAVEL", "");
                String sql = "insert into CONTABIL_EXECUCAO_RESP_MED (ID_RESPONSAVEL, ID_EXECUCAO, CPF, NOME, "
                        + "\nCARGO) "
                        + "values("
                        + id_responsavel + ", " + id_execucao + ", "
                        + Util.quotarStr(cpf) + ", " + Util.quotarStr(nome) + ","
                        + Util.quotarStr(cargo) + ")";
                Statement s = getTransacao().createStatement();
                s.executeUpdate(sql);
                getTransacao().commit();
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    public void setExibirOrdensFornecimento(boolean exibirOrdensFornecimento) {
        if (exibirOrdensFornecimento) {
            // The tab at index 2 is only ever enabled here, never disabled; passing false leaves
            // its current state unchanged.
            this.tbAtaRegistro.setEnabledAt(2, true);
        }
    }

    private void calcularPorcentagemEmpenho() {

        // With no document value or no empenho selected, the percentage is reset to 0 and no query
        // runs.
        if ((this.txtValorDocumento.getText() == null || "".equals(this.txtValorDocumento.getText()))
                || this.cbEmpenho.getSelectedItem() == null) {
            this.txtPercentualMedicao.setText("0");
            return;
        }

        double valor = 0;
        try {
            valor = this.txtValorDocumento.getDoubleValue();
        } catch (Exception ex) {
            Util.mensagemErro("Erro ao verificar valor da nota fiscal digitado");
        }
        // A negative document value is reset to 0 instead of producing a negative percentage.
        if (valor < 0) {
            this.txtValorDocumento.setText("0");
            this.txtPercentualMedicao.setText("0");
            return;
        }

        try {
            String sql = "SELECT VALOR FROM CONTABIL_EMPENHO\n"
                    + "where ID_ORGAO = " + super.getValor()[1]
                    + "\nAND ID_ATAREGISTRO = " + Util.quotarStr(Util.desmascarar(this.txtAtaRegistro.getMask(), this.txtAtaRegistro.getText()))
                    + "\nAND ID_EMPENHO = " + ((Valor) this.cbEmpenho.getSelectedItem()).getValor().toString();
            ResultSet rs = this.acesso.createStatement().executeQuery(sql);
            // When no matching empenho is found, the percentage field keeps its previous text.
            if (rs.next()) {
                double totalContrato = rs.getDouble("VALOR");
                this.txtPercentualMedicao.setText(Util.extrairStr(Util.truncarValor((valor / totalContrato) * 100, 4)));
            }
            rs.close();
        } catch (SQLException ex) {
            Util.mensagemErro("Erro ao calcular percentual do valor do empenho");
            ex.printStackTrace();
        }
    }
}
