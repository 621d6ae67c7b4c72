package rcms;

import componente.Acesso;
import componente.EddyFormattedTextField;
import componente.EddyLinkLabel;
import componente.EddyNumericField;
import componente.Util;
import comum.Funcao;

import eddydata.modelo.ModeloCadastro;
import eddydata.modelo.tabela.EddyTableModel;
import eddydata.modelo.tabela.ModeloTeclas;
import eddydata.sql.CampoValor;
import eddydata.sql.Valor;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

public class AtaRegistroCad extends ModeloCadastro {

    private ModeloTeclas modeloTeclas;
    private Acesso acesso;
    public boolean result = false;
    private DlgBuscaProcesso.Processo processo;
    private CampoValor faseIV;
    private final DefaultTableModel mdlOrdemFornecimento;
    private JButton btnSalvarFechar;
    private JComboBox cbInexecucao;
    private JComboBox cbMedicao;
    private JComboBox cbObraPublica;
    private JComboBox cbPactuado;
    private JComboBox cbPrestacaoServico;
    private JComboBox cbSancao;
    private JCheckBox ckServicos;
    private JLabel lbSancao;
    private EddyLinkLabel lblAlterar;
    public EddyLinkLabel lblAlterarContrato;
    public EddyLinkLabel lblCancelar;
    public EddyLinkLabel lblRemover;
    public EddyLinkLabel lblSalvar;
    private JPanel panelExecucao;
    private JPanel panelInexecucao;
    private JPanel panelMedicao;
    private JPanel panelMotivo;
    private JPanel panelMotivoParalisacao;
    private JPanel panelResponsaveis;
    private JScrollPane scrlItem;
    private JTabbedPane tbAtaRegistro;
    private JTable tblItensOF;
    private EddyFormattedTextField txtAtaRegistro;
    private JTextField txtCodPrazo;
    private EddyFormattedTextField txtCodProcesso;
    private EddyFormattedTextField txtData;
    private EddyFormattedTextField txtData1;
    private EddyFormattedTextField txtData2;
    private EddyFormattedTextField txtData3;
    private JCheckBox txtFase;
    private JTextField txtObjeto;
    private JTextArea txtObservacao;
    private JTextField txtPercentualMedicao;
    private JComboBox txtPrazo;
    private JComboBox txtProponente;
    private EddyNumericField txtTotal;
    private EddyNumericField edtQuantidade;
    private JTable tblItem;
    private JTable scrlOrdensFornecimento;
    private EddyFormattedTextField edtCodMaterial;
    private JTextField edtMaterial;
    private JTextField edtUnidade;
    private EddyTableModel eddyModel;

    private void formFocusGained(FocusEvent evt) {
        txtAtaRegistro.requestFocus();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        cancelar();
    }

    private void btnSalvarFecharActionPerformed(ActionEvent evt) {
        try {
            String novaChave = Util.quotarStr(Util.desmascarar("####/####", txtAtaRegistro.getText()));
            if (super.getValor() != null && super.getValor().length > 0 && !super.getValor()[0].equals(novaChave)) {
                String sql = "SELECT COUNT(*) FROM LICITACAO_ATAREGISTRO AR WHERE AR.ID_ATAREGISTRO=" + novaChave + "\n"
                        + " AND AR.ID_ORGAO=" + super.getValor()[1] + "\n"
                        + " AND AR.ID_EXERCICIO=" + super.getValor()[2];
                ResultSet rs = getTransacao().createStatement().executeQuery(sql);
                if (rs.next() && rs.getInt(1) > 0) {
                    Util.mensagemAlerta("Já existe uma ata cadastrada com esse número! Favor escolha outro.");
                    rs.getStatement().close();
                    rs.close();
                    return;
                } else {
                    rs.getStatement().close();
                    rs.close();
                    sql = "UPDATE LICITACAO_ATAREGISTRO_ITEM SET ID_ATAREGISTRO=" + novaChave + "\n"
                            + " WHERE ID_ORGAO=" + super.getValor()[1] + " AND ID_EXERCICIO=" + super.getValor()[2] + " AND ID_ATAREGISTRO=" + super.getValor()[0];
                    Statement s = getTransacao().createStatement();
                    s.executeUpdate(sql);
                    s.close();
                }
            }

            faseIV.setValor(txtFase.isSelected() ? "1" : "0");
            String sql = super.gerarSqlAlteracao();
            Statement s = getTransacao().createStatement();
            s.executeUpdate(sql);
            s.close();
            salvarExecucoes();
            if (verificaAbaExecucao() == 1) {
                if(Util.confirmado("Existem Campos na Execução que não foram Salvos. Deseja Continuar?")){
                  getTransacao().commit();
                  result = true;
                  fechar();   
                }
            } else {
                getTransacao().commit();
                result = true;
                fechar();
            }
        } catch (Exception e) {
            Util.mensagemErro(e.getMessage());
            e.printStackTrace();
        }
    }

    private void lblAlterarMouseClicked(MouseEvent evt) {
        modeloTeclas.invocarAlterar();
    }

    private void lblSalvarMouseClicked(MouseEvent evt) {
        modeloTeclas.invocarSalvar();
    }

    private void txtProponenteActionPerformed(ActionEvent evt) {
    }

    private void txtProponenteFocusGained(FocusEvent evt) {
    }

    private void lblAlterarContratoMouseClicked(MouseEvent evt) {
        modeloTeclas.invocarInserir();
    }

    private void lblAlterarContratoMouseEntered(MouseEvent evt) {
    }

    private void lblRemoverMouseClicked(MouseEvent evt) {
        String[] opcoes = new String[]{"Sim", "Não"};

        if (JOptionPane.showOptionDialog(this, "Deseja remover o(s) item(s) selecionado(s)?",
                "Confirmacao",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE,
                null,
                opcoes,
                opcoes[0]) == 0) {
            if (tblItem.getSelectedRows().length == 1) {
                modeloTeclas.invocarRemover();
            } else {
                int[] aux_index = tblItem.getSelectedRows();

                // each removal shifts the following rows up by one
                for (int i = 0; i < aux_index.length; i++) {
                    tblItem.setRowSelectionInterval(aux_index[i] - i, aux_index[i] - i);
                    removerItem(false);
                }
            }
        }
    }

    private void lblCancelarKeyPressed(KeyEvent evt) {
    }

    private void lblCancelarMouseClicked(MouseEvent evt) {
        modeloTeclas.invocarCancelar();
    }

    private void txtCodPrazoFocusLost(FocusEvent evt) {
        Util.buscarItemCombo(txtCodPrazo.getText(), txtPrazo);
    }

    private void txtCodPrazoKeyPressed(KeyEvent evt) {
    }

    private void txtPrazoActionPerformed(ActionEvent evt) {
        if (txtPrazo.getSelectedItem() != null && txtPrazo.getSelectedItem() instanceof componente.CampoValor) {
            Valor cv = (Valor) txtPrazo.getSelectedItem();
            txtCodPrazo.setText(cv.getValor().toString());
        } else {
            txtCodPrazo.setText("");
        }
    }

    private void cbPactuadoActionPerformed(ActionEvent evt) {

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

    private void cbObraPublicaActionPerformed(ActionEvent evt) {
        if (cbObraPublica.getSelectedIndex() > -1) {
            String valor = (String) ((Valor) cbObraPublica.getSelectedItem()).getValor();
            if (valor.equals("S")) {
                panelMotivoParalisacao.setVisible(true);
            } else {
                panelMotivoParalisacao.setVisible(false);
            }
        } else {
            panelMotivoParalisacao.setVisible(false);
        }
    }

    private void cbInexecucaoActionPerformed(ActionEvent evt) {
        if (cbInexecucao.getSelectedIndex() > -1) {
            String valor = (String) ((Valor) cbInexecucao.getSelectedItem()).getValor();
            if (!valor.equals("Não")) {
                panelInexecucao.setVisible(true);
                if (valor.equals("Sim - Parcial")) {
                    lbSancao.setVisible(false);
                    cbSancao.setVisible(false);
                } else {
                    lbSancao.setVisible(true);
                    cbSancao.setVisible(true);
                }
            } else {
                panelInexecucao.setVisible(false);
            }
        } else {
            panelInexecucao.setVisible(false);
        }
    }

    private void btnAdicionarResponsavelActionPerformed(ActionEvent evt) {
        inserirResponsavel();
    }

    private void lblRemoverResponsavelMouseClicked(MouseEvent evt) {
        removerResponsavel();
    }

    private void btnAdicionarExecucaoActionPerformed(ActionEvent evt) {
        inserirExecucao();
    }

    private void lblRemoverExecucaoMouseClicked(MouseEvent evt) {
        removerExecucao();
    }

    private void cbMedicaoActionPerformed(ActionEvent evt) {
        if (cbMedicao.getSelectedIndex() > -1) {
            String valor = Util.extrairStr(((Valor) cbMedicao.getSelectedItem()).getValor());
            if (valor.equals("S")) {
                panelMedicao.setVisible(true);
                panelResponsaveis.setVisible(true);
            } else {
                panelMedicao.setVisible(false);
                panelResponsaveis.setVisible(false);
            }
        } else {
            panelMedicao.setVisible(false);
            panelResponsaveis.setVisible(false);
        }
    }

    private void txtPercentualMedicaoFocusLost(FocusEvent evt) {
        validaFormataPercentual(txtPercentualMedicao);
    }

    private void cbPrestacaoServicoActionPerformed(ActionEvent evt) {
        if (cbPrestacaoServico.getSelectedIndex() > -1) {
            String valor = Util.extrairStr(((Valor) cbPrestacaoServico.getSelectedItem()).getValor());
            if (valor.equals("S")) {
                panelExecucao.setVisible(true);
            } else {
                panelExecucao.setVisible(false);
            }
        } else {
            panelExecucao.setVisible(false);
        }
    }

    private void btnAdicionarResponsavelMedActionPerformed(ActionEvent evt) {
        inserirResponsavelMed();
    }

    private void lblRemoverResponsavel1MouseClicked(MouseEvent evt) {
        removerResponsavelMed();
    }

    private void btnVisualizarExecucaoActionPerformed(ActionEvent evt) {
        carregarDadosExecucao();
    }

    private void btnAlterarExecucaoActionPerformed(ActionEvent evt) {
        alterarExecucao();
    }

    private void tbAtaRegistroMouseClicked(MouseEvent evt) {
        if (tbAtaRegistro.getSelectedIndex() == 1) {
            btnSalvarFechar.setEnabled(true);
        } else {
            btnSalvarFechar.setEnabled(false);

        }
    }

    private void txtValorDocumentoFocusLost(FocusEvent evt) {

        calcularPorcentagemEmpenho();

    }

    public AtaRegistroCad(Acesso acesso, String[] valorChavePrimaria) {
        super(acesso);
        this.acesso = acesso;
        initComponents();
        iniciarTabela();
        preencherPrazo();
        iniciarCadastro(valorChavePrimaria);
        super.setChaveValor(valorChavePrimaria);
        preencherCheck();
        preencherSituacaoAjuste();
        preencherEmpenho();
        preencherRegimeExecucao();
        preencherInexecucao();
        preencherFormaRecebimento();
        preencherSimNao();
        iniciarTabelaResponsavel();
        iniciarTabelaExecucao();
        iniciarTabelaResponsavelMed();
        this.mdlOrdemFornecimento = (DefaultTableModel) tblItensOF.getModel();
        preencherOrdensDeFornecimento();
    }

    public AtaRegistroCad(Acesso acesso, String[] valorChavePrimaria, boolean execucaoAtaRCMS) {
        super(acesso);
        this.acesso = acesso;
        initComponents();
        iniciarTabela();
        preencherPrazo();
        iniciarCadastro(valorChavePrimaria);
        super.setChaveValor(valorChavePrimaria);
        preencherCheck();
        preencherSituacaoAjuste();
        preencherEmpenho();
        preencherRegimeExecucao();
        preencherInexecucao();
        preencherFormaRecebimento();
        preencherSimNao();
        iniciarTabelaResponsavel();
        iniciarTabelaExecucao();
        iniciarTabelaResponsavelMed();
        this.mdlOrdemFornecimento = (DefaultTableModel) tblItensOF.getModel();
        preencherOrdensDeFornecimento();

        tbAtaRegistro.setEnabledAt(2, false);
        txtAtaRegistro.setEditable(false);
        txtData.setEditable(false);
        txtData1.setEditable(false);
        txtCodPrazo.setEditable(false);
        txtPrazo.setEnabled(false);
        txtProponente.setEnabled(false);
        txtCodProcesso.setEditable(false);
        txtObjeto.setEditable(false);
        txtData2.setEditable(false);
        txtData3.setEditable(false);
        txtTotal.setEditable(false);
        ckServicos.setEnabled(false);
        txtFase.setEnabled(false);
        scrlItem.setEnabled(false);
        lblAlterarContrato.setEnabled(false);
        lblAlterar.setEnabled(false);
        lblSalvar.setEnabled(false);
        lblCancelar.setEnabled(false);
        lblRemover.setEnabled(false);
        txtObservacao.setEditable(false);
        btnSalvarFechar.setEnabled(false);
    }

    private void preencherPrazo() {
        String sql = "select ID_PRAZO, DESCRICAO from CONTABIL_CONTRATO_PRAZO where ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        Vector<Object[]> v = acesso.getVector(sql);
        for (Object[] o : v) {
            int id_prazo = Util.extrairInteiro(o[0]);
            String descricao = Util.extrairStr(o[1]);
            Valor cv = new Valor();
            cv.setValor(id_prazo);
            cv.setAlias(descricao);
            txtPrazo.addItem(cv);
        }
    }

    private void preencherOrdensDeFornecimento() {
        try {
            int i = 0;
            String idAtaRegistro = Util.desmascarar("####/####", txtAtaRegistro.getText());
            acesso.novaTransacao();

            String sql = "SELECT DISTINCT R.ID_RCMS, R.DATA as DATA_REQUISICAO, C.ID_COMPRA, C.DATA AS DATA_COMPRA, " +
                    "R.ID_FICHA || ' - ' || D.NOME AS DESCRICAO_FICHA, C.ID_EXERCICIO, C.ID_ORGAO, E.ID_EMPENHO FROM COMPRA C " +
                    " INNER JOIN CONTABIL_EMPENHO E ON E.ID_COMPRA = C.ID_COMPRA AND E.ID_ORGAO = C.ID_ORGAO " +
                    "AND E.ID_EXERCICIO = C.ID_EXERCICIO " +
                    " LEFT JOIN RCMS R ON R.ID_RCMS = C.ID_RCMS AND R.ID_ORGAO = C.ID_ORGAO " +
                    "LEFT JOIN CONTABIL_FICHA_DESPESA F ON F.ID_FICHA = R.ID_FICHA " +
                    "AND F.ID_EXERCICIO = C.ID_EXERCICIO AND F.ID_ORGAO = C.ID_ORGAO " +
                    "LEFT JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = F.ID_REGDESPESA " +
                    " WHERE C.ATA_REGISTRO = " + Util.quotarStr(idAtaRegistro) +
                    " and coalesce(r.id_exercicio, " + Global.exercicio + ") = " + (Global.exercicio);
            ResultSet rs = acesso.createStatement().executeQuery(sql);
            while (rs.next()) {
                Vector row = new Vector();
                row.add(rs.getInt("ID_RCMS"));
                row.add(Util.extrairStr(Util.parseSqlToBrDate(rs.getDate("DATA_REQUISICAO"))));
                row.add(Util.parseSqlToBrFloat(
                        Funcao.getCalculoTotalRcms(acesso,
                                rs.getInt("ID_RCMS"),
                                rs.getString("ID_ORGAO"),
                                rs.getInt("ID_EXERCICIO")
                        )
                ));
                row.add(rs.getInt("ID_COMPRA"));
                row.add(Util.extrairStr(Util.parseSqlToBrDate(rs.getDate("DATA_COMPRA"))));
                row.add(Util.parseSqlToBrFloat(getTotalOF(rs.getInt("ID_COMPRA"), rs.getInt("ID_EXERCICIO"), rs.getString("ID_ORGAO"))));
                row.add(rs.getString("ID_EMPENHO"));
                row.add(rs.getString("DESCRICAO_FICHA"));

                mdlOrdemFornecimento.addRow(row);
            }
        } catch (Exception ex) {
            Util.erro("Falha ao carregar ordens de fornecimento.", ex);
        }
    }

    private double getTotalOF(int idOf, int idExercicio, String idOrgao) {
        ResultSet rs = null;
        double valor = 0.0;
        try {
            String sql = "SELECT SUM(I.VALOR) as TOTAL FROM COMPRA_ITEM I WHERE I.ID_COMPRA = " + idOf
                    + " AND I.ID_ORGAO = " + Util.quotarStr(idOrgao)
                    + " AND I.ID_EXERCICIO = " + idExercicio;
            rs = acesso.createStatement().executeQuery(sql);
            if (rs.next()) {
                valor = rs.getDouble("TOTAL");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return valor;
    }
    private class OrdemFornecimento {

        private int idRcms;
        private int idCompra;
        private String dataRCMS;
        private String dataCompra;
        private double valorRCMS;
        private double valorCompra;
        private String descricaoFicha;

        public int getIdRcms() {
            return idRcms;
        }

        public void setIdRcms(int idRcms) {
            this.idRcms = idRcms;
        }

        public int getIdCompra() {
            return idCompra;
        }

        public void setIdCompra(int idCompra) {
            this.idCompra = idCompra;
        }

        public String getDataRCMS() {
            return dataRCMS;
        }

        public void setDataRCMS(String dataRCMS) {
            this.dataRCMS = dataRCMS;
        }

        public String getDataCompra() {
            return dataCompra;
        }

        public void setDataCompra(String dataCompra) {
            this.dataCompra = dataCompra;
        }

        public double getValorRCMS() {
            return valorRCMS;
        }

        public void setValorRCMS(double valorRCMS) {
            this.valorRCMS = valorRCMS;
        }

        public double getValorCompra() {
            return valorCompra;
        }

        public void setValorCompra(double valorCompra) {
            this.valorCompra = valorCompra;
        }

        public String getDescricaoFicha() {
            return descricaoFicha;
        }

        public void setDescricaoFicha(String descricaoFicha) {
            this.descricaoFicha = descricaoFicha;
        }

    }

    public void preencherCheck() {
        try {

            if (super.getValor() == null) {
                txtFase.setSelected(false);
                return;
            }

            String sql = "select fase4 from licitacao_ataregistro where id_ataregistro ="
                    + super.getValor()[0];

            ResultSet rs = getTransacao().createStatement().executeQuery(sql);
            rs.next();

            int selecionado;

            if (rs.getString(1) == null) {
                selecionado = 0;
            } else {
                selecionado = (Integer.parseInt(rs.getString(1)));
            }

            if (selecionado == 1) {
                txtFase.setSelected(true);
            } else {
                txtFase.setSelected(false);
            }

        } catch (SQLException ex) {
            Logger.getLogger(rcms.AtaRegistroCad.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private EddyTableModel.Row linhaEdicao;
    private EddyTableModel.Row linhaAntiga;

    private void buscarProcesso() {
        DlgBuscaProcesso dlg = new DlgBuscaProcesso(getTransacao(), new DlgBuscaProcesso.Callback() {
            @Override
            public void acao(DlgBuscaProcesso.Processo processo) {
                if (processo != null) {
                    AtaRegistroCad.this.processo = processo;
                    processo.setId_processo(Util.quotarStr(processo.getId_processo()));
                    processo.setId_modalidade(processo.getId_modalidade());
                    processo.setProcesso(Util.quotarStr(processo.getProcesso()));
                    exibirProcesso(processo);
                    tblItem.requestFocus();
                }
            }
        });
        dlg.setExibirProcessosComItens(true);
        dlg.setVisible(true);
    }

    private void exibirProcesso(DlgBuscaProcesso.Processo processo) {
        String sql = "select P.PROCESSO, P.OBJETO, P.ID_MODALIDADE || ' - ' || M.NOME from LICITACAO_PROCESSO P\n"
                + "inner join LICITACAO_MODALIDADE M on M.ID_MODALIDADE = P.ID_MODALIDADE\n"
                + "where P.PROCESSO = " + processo.getProcesso();
        try {
            ResultSet rs = getTransacao().createStatement().executeQuery(sql);
            if (rs.next()) {
                txtCodProcesso.setText(rs.getString(1));
                txtObjeto.setText(rs.getString(2));
            }
            rs.getStatement().close();
            preencherProponentes();
            preencherTabela();
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    private void preencherProponentes() {
        txtProponente.removeAllItems();
        String sql = "select F.ID_FORNECEDOR, F.NOME from LICITACAO_PROPONENTE P\n"
                + "inner join FORNECEDOR F on F.ID_FORNECEDOR = P.ID_FORNECEDOR and F.ID_ORGAO = P.ID_ORGAO\n"
                + "where P.ID_PROCESSO = " + processo.getId_processo() + " and P.ID_MODALIDADE = " + processo.getId_modalidade() + " and P.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + " and P.ID_EXERCICIO = " + Global.exercicio + "\n"
                + "order by F.NOME";
        try {
            ResultSet rs = getTransacao().createStatement().executeQuery(sql);
            while (rs.next()) {
                Valor v = new Valor();
                v.setAlias(Util.formatarDecimal("00000", rs.getInt(1)) + " - " + rs.getString(2));
                v.setValor(rs.getInt(1));
                txtProponente.addItem(v);
            }
            rs.getStatement().close();
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

}
