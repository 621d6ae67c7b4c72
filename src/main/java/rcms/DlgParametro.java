/*
 * Edits the RCMS_PARAMETRO row for the current Global.exercicio and Global.Orgao.id in a modal
 * dialog, and copies the saved choices into the static Global settings. The constructor makes sure
 * the row exists and loads the checkboxes from Global. It lets the Cadastro model fill the named
 * fields of pnlCorpo, then reads the ata-notification e-mail into email_envio_notificacao. F6 or
 * the OK button checks the e-mail, the dispensa process and the limit fields, then salvar runs the
 * model's update SQL. After a successful update, atualizarGlobal copies the checkboxes, limits,
 * day count and e-mail back into Global. F5, Cancel and closing the window only dispose the
 * dialog.
 */
package rcms;

import componente.Acesso;
import componente.CampoValor;
import componente.EddyFormattedTextField;
import componente.EddyNumericField;
import componente.HotkeyDialog;
import componente.Util;

import eddydata.modelo.ModeloCadastro;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * eventoF5 and eventoF6 override HotkeyDialog methods. The buttons labelled 'F5 - Cancelar' and
 * 'F6 - Ok' reach the same two outcomes: close without saving, or validate, save and close.
 */
public class DlgParametro extends HotkeyDialog {
    /**
     * Holds the ata-notification e-mail shared by the load, prompt and save steps. It starts as an
     * empty string and is overwritten by verificaEmailNotificacao. It can become null there,
     * because ResultSet.getString returns null for a NULL column. atualizaEmailNotificacaoAta
     * replaces it when the user confirms an entry. camposExtrasSalvar and atualizarGlobal write it
     * out as it stands. The constructor and atualizaEmailNotificacaoAta treat null and empty
     * alike.
     */
    private String email_envio_notificacao = "";
    /**
     * Persistence model for the single parameter row, keyed by ID_EXERCICIO and ID_ORGAO. It is
     * created in the constructor before setRoot or inserirValoresCampos is called on it. salvar
     * executes the statement returned by its getSqlAlteracao.
     */
    private Cadastro cadastro;
    /**
     * Database access passed in by the caller. It is used for the row-existence check, the default
     * insert, the update, the dispensa-process lookup and the e-mail query, and it is handed on
     * unchanged to DlgUsuariosAutorizados.
     */
    private Acesso acesso;

    private JButton btnAutorizarUsuarios;
    /**
     * Reopens the e-mail prompt. Its visibility follows chckVencimentoAta: it is shown while that
     * box is checked and hidden otherwise, both in the constructor and in
     * atualizaEmailNotificacaoAta. Its text also feeds the prompt logic, where the exact text
     * 'Informar email' selects a different branch.
     */
    private JButton btnDialogEmail;
    /**
     * Ata-expiry check. Ticking or unticking it runs the e-mail prompt logic at once. While it is
     * checked, eventoF6 refuses to save unless an e-mail is already stored or is typed and
     * accepted in the prompt.
     */
    private JCheckBox chckVencimentoAta;
    private JCheckBox chkAlteracaoRCMSComOF;
    private JCheckBox chkArredondarItens;
    private JCheckBox chkAutorizaDispensa;
    private JCheckBox chkBloquearCota;
    private JCheckBox chkBloquearImprimir;
    private JCheckBox chkBloquearInclusao;
    private JCheckBox chkBloquearM1;
    private JCheckBox chkBloquearM2;
    private JCheckBox chkBloquearM3;
    private JCheckBox chkBloquearM4;
    private JCheckBox chkBloquearM5;
    private JCheckBox chkBloquearM6;
    private JCheckBox chkBloquearMenos3Cotacoes;
    private JCheckBox chkBloquearPrazo;
    private JCheckBox chkBloquearRcmsLicita;
    private JCheckBox chkBloquearRcmsSemItens;
    private JCheckBox chkBloquearTotal;
    private JCheckBox chkColorirGrid;
    private JCheckBox chkCompraAutomatica;
    private JCheckBox chkCorLiquidada;
    private JCheckBox chkDadosProcesso;
    private JCheckBox chkDataServidor;
    private JCheckBox chkDesabilitarBuscaFornecedor;
    private JCheckBox chkExecucaoAtaRegistro;
    private JCheckBox chkExecucaoContrato;
    private JCheckBox chkExibirAvisoMaterialSemVinculoCatalogo;
    private JCheckBox chkExibirSaldo;
    private JCheckBox chkExigePreenchimentoFiscalizacao;
    private JCheckBox chkExigirDadosCotacao;
    private JCheckBox chkExigirDadosFaseIV;
    private JCheckBox chkExigirEmailFornecedor;
    private JCheckBox chkExigirFormularioObras;
    private JCheckBox chkFichaDespesa;
    private JCheckBox chkFinalidadeFundeb;
    private JCheckBox chkFinalizarRCMS;
    private JCheckBox chkGerarRelatorioContratos;
    private JCheckBox chkHabilitarFornecedor;
    private JCheckBox chkHabilitarLicitacao;
    private JCheckBox chkImprimir;
    private JCheckBox chkInserirPlaca;
    private JCheckBox chkJustificativa;
    private JCheckBox chkJustificativaCotacao;
    private JCheckBox chkLimiteDispensaSubelemento;
    private JCheckBox chkLimiteFornecedor;
    private JCheckBox chkMEMPCA;
    /**
     * Inverted option: checked means the ficha de gasto fixo is not shown. It is loaded from the
     * negation of Global.exibirFichaGastoFixo, saved as 'N' when checked, and copied back negated.
     */
    private JCheckBox chkNaoExibirFichaGastoFixo;
    private JCheckBox chkNaoExibirMensagemBloqueada;
    private JCheckBox chkNaoVerificarAta;
    private JCheckBox chkNaoVerificarDataContrato;
    private JCheckBox chkOrdenarItensNome;
    private JCheckBox chkPesquisaFornecedor;
    private JCheckBox chkPesquisarfornecedorCNPJ;
    private JCheckBox chkPreencherGridAutomaticamente;
    private JCheckBox chkValidarAdiant;
    private JCheckBox chkValidarReserva;
    private JCheckBox chkVariasAssinatRCMS;
    private JCheckBox chkVerificarItensLicitacao;
    private JCheckBox chkVerificarLicitaContrato;
    private JCheckBox chkVerificarSaldoContrato;
    private JCheckBox chkvalidarDotacaoAtiva;
    /**
     * The 'F6 - Ok' button. atualizaEmailNotificacaoAta disables it whenever the ata e-mail is
     * refused or missing, and re-enables it once an e-mail is accepted.
     */
    private JButton jButton2;
    /**
     * The 'F5 - Cancelar' button. It disposes the dialog without saving, the same as eventoF5.
     */
    private JButton jButton3;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    private JSeparator jSeparator5;
    private JTextArea jTextArea1;
    /**
     * Scrollable body holding every option. It is the root panel given to the Cadastro model.
     * Several of its text fields carry names through setName, such as MENSAGEM, CARGO and
     * LIMITE_DISPENSA.
     */
    private JPanel pnlCorpo;
    private JTextField txtAssinatura1;
    /**
     * Day count saved as DIAS_VENCIMENTO_CONTRATO and as Global.diasRelatorioContratos. It is
     * enabled only while chkGerarRelatorioContratos is checked, and a blank value is saved as 0.
     */
    private EddyFormattedTextField txtDiasRelatorioContratos;
    /**
     * The four limit fields are editable only while their validation checkbox is checked, through
     * the two limit handlers. eventoF6 requires both fields of a group to be filled when that
     * group's checkbox is on. atualizarGlobal parses all four whatever the checkbox state.
     */
    private EddyNumericField txtLimiteDispensa;
    private EddyNumericField txtLimiteDispensaEngenharia;
    private EddyNumericField txtLimiteFornecedor;
    private EddyNumericField txtLimiteFornecedorEngenharia;
    private JTextField txtMensagem;
    private JTextField txtMensagem1;
    /**
     * Named ID_PROCESSO_DISP. The constructor hides it together with its label, yet eventoF6 still
     * looks up its trimmed text in LICITACAO_PROCESSO whenever that text is not empty.
     */
    private JTextField txtProcesso;

    /**
     * ModeloCadastro subclass bound to this dialog. As an inner class it reads the dialog's
     * checkboxes directly and supplies their S/N values, plus the day count and e-mail, as extra
     * column values when saving. Its insert and alter hooks are left empty.
     */
    private class Cadastro extends ModeloCadastro {

        /**
         * Passes the access object, the table name and the two parallel arrays of key columns and
         * key values straight to ModeloCadastro. DlgParametro's constructor supplies the exercise
         * as plain text and the organ id already quoted.
         */
        public Cadastro(Acesso acesso, String tabela, String[] chave, String[] chave_valor) {
            super(acesso, tabela, chave, chave_valor);
        }

        /**
         * setRoot, getRoot and getSqlAlteracao are overridden only to call the ModeloCadastro
         * versions unchanged.
         */
        @Override
        public void setRoot(Container root) {
            super.setRoot(root);
        }

        @Override
        public Container getRoot() {
            return super.getRoot();
        }

        @Override
        public String getSqlAlteracao() {
            return super.getSqlAlteracao();
        }

        /**
         * The four before/after hooks for insert and alter do nothing, so no extra work runs
         * around the model's own operations.
         */
        @Override
        protected void antesInserir() {
        }

        @Override
        protected void aposInserir() {
        }

        @Override
        protected void antesAlterar() {
        }

        @Override
        protected void aposAlterar() {
        }

        /**
         * Adds no extra columns on insert and returns null rather than an array.
         */
        @Override
        protected CampoValor[] camposExtrasInserir() {
            return null;
        }

        /**
         * Builds the extra values for saving, one CampoValor per option, value first and column
         * name second. Each checkbox entry is 'S' when checked and 'N' otherwise, except
         * EXIBIR_FICHA_GASTO_FIXO, which is inverted. Two entries are not flags:
         * DIAS_VENCIMENTO_CONTRATO comes from the day field and EMAIL_NOTIFICACAO_ATA from
         * email_envio_notificacao. To add a column, grow the array and use the next free index.
         */
        @Override
        protected CampoValor[] camposExtrasSalvar() {
            // The length of 63 matches indices 0 to 62, and every one of them is assigned below. A
            // new entry needs a larger length, or its assignment throws
            // ArrayIndexOutOfBoundsException. A larger length with a slot left unfilled returns a
            // null element.
            CampoValor cv[] = new CampoValor[63];

            // valorCampo is reset to an empty string before each block, but both branches
            // overwrite it, so every flag ends as exactly 'S' or 'N'.
            String valorCampo = "";
            if (chkFichaDespesa.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[0] = new CampoValor(valorCampo, "USAR_FICHA_DESPESA");

            valorCampo = "";
            if (chkImprimir.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[1] = new CampoValor(valorCampo, "SALVAR_IMPRIMIR");

            valorCampo = "";
            if (chkColorirGrid.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[2] = new CampoValor(valorCampo, "COLORIR_GRID");

            valorCampo = "";
            if (chkPreencherGridAutomaticamente.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[3] = new CampoValor(valorCampo, "PREENCHER_AUTOMATICAMENTE_GRID");

            valorCampo = "";
            if (chkExibirSaldo.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[4] = new CampoValor(valorCampo, "EXIBIR_SALDO");

            // Inverted mapping: the checkbox reads 'Não exibir', so checked stores 'N' and
            // unchecked stores 'S'. selecionarChecks and atualizarGlobal negate the flag the same
            // way, so a round trip keeps it consistent.
            valorCampo = "";
            if (chkNaoExibirFichaGastoFixo.isSelected()) {
                valorCampo = "N";
            } else {
                valorCampo = "S";
            }
            cv[5] = new CampoValor(valorCampo, "EXIBIR_FICHA_GASTO_FIXO");

            valorCampo = "";
            if (chkBloquearImprimir.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[6] = new CampoValor(valorCampo, "BLOQUEAR_IMPRIMIR");

            valorCampo = "";
            if (chkOrdenarItensNome.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[7] = new CampoValor(valorCampo, "ITEM_ORDENAR_NOME");

            valorCampo = "";
            if (chkDataServidor.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[8] = new CampoValor(valorCampo, "DATA_SERVIDOR");

            valorCampo = "";
            if (chkBloquearRcmsLicita.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[9] = new CampoValor(valorCampo, "BLOQUEAR_RCMS_LICITA");

            valorCampo = "";
            if (chkInserirPlaca.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[10] = new CampoValor(valorCampo, "INSERIR_PLACA");

            valorCampo = "";
            if (chkVerificarLicitaContrato.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[11] = new CampoValor(valorCampo, "VERIFICAR_LICITA_CONTRATO");

            valorCampo = "";
            if (chkVerificarItensLicitacao.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[12] = new CampoValor(valorCampo, "VERIFICAR_ITENS_LICITACAO");

            valorCampo = "";
            if (chkVerificarSaldoContrato.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[13] = new CampoValor(valorCampo, "VERIFICAR_SALDO_CONTRATO");

            valorCampo = "";
            if (chkLimiteDispensaSubelemento.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            // The subelement dispensa checkbox saves as DISPENSA_SUBELEMENTO. The two limit values
            // it controls are not in this array.
            cv[14] = new CampoValor(valorCampo, "DISPENSA_SUBELEMENTO");

            valorCampo = "";
            if (chkNaoVerificarDataContrato.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[15] = new CampoValor(valorCampo, "NAO_VERIFICAR_DATA_CONTRATO");

            valorCampo = "";
            if (chkArredondarItens.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[16] = new CampoValor(valorCampo, "ARREDONDAR_ITENS");

            valorCampo = "";
            if (chkHabilitarFornecedor.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[17] = new CampoValor(valorCampo, "HABILITAR_FORNECEDOR");

            valorCampo = "";
            if (chkDadosProcesso.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[18] = new CampoValor(valorCampo, "VERIFICAR_DADOS_PROCESSO");

            valorCampo = "";
            if (chkNaoVerificarAta.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[19] = new CampoValor(valorCampo, "NAO_VERIFICAR_ATA");

            valorCampo = "";
            if (chkBloquearPrazo.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[20] = new CampoValor(valorCampo, "BLOQUEAR_PRAZO");

            valorCampo = "";
            if (chkValidarAdiant.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[21] = new CampoValor(valorCampo, "VALIDAR_ADIANTAMENTO");

            valorCampo = "";
            if (chkPesquisaFornecedor.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[22] = new CampoValor(valorCampo, "PESQUISA_FORNECEDOR");

            valorCampo = "";
            if (chkFinalizarRCMS.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[23] = new CampoValor(valorCampo, "FINALIZAR_RCMS");

            valorCampo = "";
            if (chkFinalidadeFundeb.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[24] = new CampoValor(valorCampo, "VALIDAR_FUNDEB");

            valorCampo = "";
            if (chkValidarReserva.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[25] = new CampoValor(valorCampo, "VALIDAR_RESERVA");

            valorCampo = "";
            if (chkHabilitarLicitacao.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[26] = new CampoValor(valorCampo, "HABILITAR_LICITACAO");

            valorCampo = "";
            if (chkvalidarDotacaoAtiva.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[27] = new CampoValor(valorCampo, "VALIDAR_DOTACAO_ATIVA");

            valorCampo = "";
            if (chkPesquisarfornecedorCNPJ.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            // The CNPJ/CPF-only search checkbox saves as SOMENTE_CNPJ, not inverted: checked gives
            // 'S'.
            cv[28] = new CampoValor(valorCampo, "SOMENTE_CNPJ");

            valorCampo = "";
            if (chkCorLiquidada.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[29] = new CampoValor(valorCampo, "COR_LIQUIDADA");

            // Not inverted despite the 'Desabilitar' label: checked stores 'S' in
            // BUSCA_FORNECEDOR. Global.desabilitaBuscaFornecedor also receives the plain checkbox
            // state.
            valorCampo = "";
            if (chkDesabilitarBuscaFornecedor.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[30] = new CampoValor(valorCampo, "BUSCA_FORNECEDOR");

            valorCampo = "";
            if (chkCompraAutomatica.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[31] = new CampoValor(valorCampo, "COMPRA_AUTOMATICA");

            valorCampo = "";
            if (chkVariasAssinatRCMS.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[32] = new CampoValor(valorCampo, "ASSINATURAS_RCMS");

            valorCampo = "";
            if (chkJustificativa.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[33] = new CampoValor(valorCampo, "HABILITAR_JUSTIFICATIVA_COMPRA");

            valorCampo = "";
            if (chkLimiteFornecedor.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[34] = new CampoValor(valorCampo, "LIMITE_FORNECEDOR");

            valorCampo = "";
            if (chkExigirEmailFornecedor.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[35] = new CampoValor(valorCampo, "EXIGIR_EMAIL_FORNECEDOR");

            valorCampo = "";
            if (chkExecucaoContrato.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[36] = new CampoValor(valorCampo, "EXECUCAO_CONTRATO");

            valorCampo = "";
            if (chkExecucaoAtaRegistro.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[37] = new CampoValor(valorCampo, "EXECUCAO_ATA_REGISTRO");

            valorCampo = "";
            if (chkJustificativaCotacao.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[38] = new CampoValor(valorCampo, "HABILITAR_JUSTIFICATIVA_COTACAO");

            valorCampo = "";
            if (chkGerarRelatorioContratos.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[39] = new CampoValor(valorCampo, "EXIBIR_RELATORIO_CONTRATOS");

            // Blank or whitespace-only text is saved as '0'. Any other text is saved exactly as
            // typed, without trimming. For example, '' gives '0' and '30' gives '30'.
            String dias_vencimento = "";
            if (txtDiasRelatorioContratos.getText().trim().equals("")) {
                dias_vencimento = "0";
            } else {
                dias_vencimento = txtDiasRelatorioContratos.getText();
            }

            cv[40] = new CampoValor(dias_vencimento, "DIAS_VENCIMENTO_CONTRATO");

            valorCampo = "";
            if (chckVencimentoAta.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[41] = new CampoValor(valorCampo, "VERIFICA_VENCIMENTO_ATA");

            // Saves the e-mail as it stands at save time. With the ata check on, eventoF6 has just
            // accepted it through atualizaEmailNotificacaoAta(true). With the check off, the
            // loaded value is saved unchanged, which can be null or empty.
            cv[42] = new CampoValor(email_envio_notificacao, "EMAIL_NOTIFICACAO_ATA");

            valorCampo = "";
            if (chkExibirAvisoMaterialSemVinculoCatalogo.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[43] = new CampoValor(valorCampo, "EXIBIR_AVISO_MATERIAL_SEM_VINC");

            valorCampo = "";
            if (chkExigePreenchimentoFiscalizacao.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[44] = new CampoValor(valorCampo, "EXIGE_PREENC_FISCALIZACAO");

            valorCampo = "";
            if (chkBloquearRcmsSemItens.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[45] = new CampoValor(valorCampo, "BLOQUEAR_RCMS_SEM_ITENS");

            valorCampo = "";
            if (chkAutorizaDispensa.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[46] = new CampoValor(valorCampo, "AUTORIZA_DISPENSA");

            valorCampo = "";
            if (chkExigirDadosFaseIV.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[47] = new CampoValor(valorCampo, "EXIGIR_PREENCHIMENTO_FASE_IV");

            valorCampo = "";
            if (chkExigirDadosCotacao.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[48] = new CampoValor(valorCampo, "EXIGIR_DADOS_COTACAO");

            valorCampo = "";
            // The 'menos de 3 cotações' checkbox saves as BLOQUEAR_REQUISICAO_S_COTACAO.
            if (chkBloquearMenos3Cotacoes.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[49] = new CampoValor(valorCampo, "BLOQUEAR_REQUISICAO_S_COTACAO");

            valorCampo = "";
            // Straight mapping: the 'Não exibir mensagem' checkbox checked stores 'S' in
            // OCULTAR_MENSAGEM_BLOQUEIO.
            if (chkNaoExibirMensagemBloqueada.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[50] = new CampoValor(valorCampo, "OCULTAR_MENSAGEM_BLOQUEIO");

            valorCampo = "";
            if (chkExigirFormularioObras.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[51] = new CampoValor(valorCampo, "EXIGIR_OBRAS");

            valorCampo = "";
            if (chkBloquearTotal.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[52] = new CampoValor(valorCampo, "BLOQUEAR_TOTAL");

            valorCampo = "";
            if (chkBloquearInclusao.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[53] = new CampoValor(valorCampo, "BLOQUEAR_INCLUSAO_RCMS");

            // The six print-model blocks go to BLOQUEARM1 through BLOQUEARM6 in order, at indices
            // 54 to 59.
            valorCampo = "";
            if (chkBloquearM1.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[54] = new CampoValor(valorCampo, "BLOQUEARM1");

            valorCampo = "";
            if (chkBloquearM2.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[55] = new CampoValor(valorCampo, "BLOQUEARM2");

            valorCampo = "";
            if (chkBloquearM3.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[56] = new CampoValor(valorCampo, "BLOQUEARM3");

            valorCampo = "";
            if (chkBloquearM4.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[57] = new CampoValor(valorCampo, "BLOQUEARM4");

            valorCampo = "";
            if (chkBloquearM5.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[58] = new CampoValor(valorCampo, "BLOQUEARM5");

            valorCampo = "";
            if (chkBloquearM6.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[59] = new CampoValor(valorCampo, "BLOQUEARM6");

            valorCampo = "";
            if (chkAlteracaoRCMSComOF.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[60] = new CampoValor(valorCampo, "HABILITAR_ALTERACAO_RCMS_OF");

            valorCampo = "";
            if (chkBloquearCota.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            cv[61] = new CampoValor(valorCampo, "BLOQUEAR_COTA");

            valorCampo = "";
            if (chkMEMPCA.isSelected()) {
                valorCampo = "S";
            } else {
                valorCampo = "N";
            }
            // Index 62 is the last slot, so the returned array has all 63 entries set.
            cv[62] = new CampoValor(valorCampo, "MEM_PCA");

            return cv;
        }

        /**
         * Reports success without writing anything. The dialog saves through its own salvar, which
         * executes getSqlAlteracao directly.
         */
        @Override
        protected boolean salvar() {
            return true;
        }
    }

    /**
     * Closes without saving. Changed checkboxes are simply dropped, because Global changes only in
     * atualizarGlobal after a successful update.
     */
    @Override
    protected void eventoF5() {
        dispose();
    }

    /**
     * Executes the model's update through acesso. Global is updated only when executarSQL reports
     * success. On failure an error dialog shows acesso's last message, and Global keeps its
     * previous values.
     */
    private void salvar() {
        // The statement is taken from the model at save time, after eventoF6 has passed all its
        // checks.
        String sql = cadastro.getSqlAlteracao();
        if (acesso.executarSQL(sql)) {
            atualizarGlobal();
        } else {
            Util.erro("Falha ao atualizar configuração.", acesso.getUltimaMensagem());
        }
    }

    /**
     * Reads EMAIL_NOTIFICACAO_ATA for the current organ and exercise into email_envio_notificacao.
     * The result reaches callers only through that field: the method returns an empty string on
     * both the normal and the error path, and the constructor ignores that value. When no row
     * matches, the field keeps its previous value.
     */
    private String verificaEmailNotificacao() {
        try {
            String sql;
            Statement statement;
            ResultSet resultset;
            Connection c;

            // Orgao.id is quoted here with Util.quotarStr, as the constructor does for the same
            // table.
            sql = "SELECT EMAIL_NOTIFICACAO_ATA FROM RCMS_PARAMETRO WHERE ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + " AND ID_EXERCICIO = " + Global.exercicio;

            // The statement and query run on the connection returned by acesso.novaTransacao.
            c = acesso.novaTransacao();

            statement = c.createStatement();
            resultset = statement.executeQuery(sql);
            // At most the first row is read. With no row, the field is left as it was, which in
            // the constructor is the initial empty string.
            if (resultset.next()) {

                // getString gives null for a NULL column, so the field may become null. The
                // constructor and atualizaEmailNotificacaoAta check for null before they compare
                // it.
                email_envio_notificacao = resultset.getString("EMAIL_NOTIFICACAO_ATA");

            }
            
            return "";

        } catch (Exception ex) {
            // Any failure in connecting, querying or reading shows a message and prints the stack
            // trace. The field keeps its prior value and construction carries on.
            Util.mensagemErro("Erro ao verificar e-mail para o envio da notificação");
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Decides whether the ata e-mail is acceptable, prompting for it when needed, and returns
     * false to stop confirmation. ok is true from eventoF6, which accepts a stored non-empty
     * e-mail without a prompt. ok is false from the checkbox and button handlers, so the prompt
     * always opens while the check is on. The method also sets btnDialogEmail's visibility and the
     * OK button's enabled state. With the ata check off it only hides the button and returns true.
     */
    private boolean atualizaEmailNotificacaoAta(boolean ok) {
        if (chckVencimentoAta.isSelected()) {
            // The button is shown before anything else, so it stays available whatever the
            // prompt's outcome.
            btnDialogEmail.setVisible(true);
            // Shortcut for eventoF6: a non-null, non-empty e-mail with ok true returns true
            // without a prompt. For example, with an e-mail already loaded, pressing F6 passes
            // this step at once. This test does not trim, so a stored value of only spaces also
            // passes here.
            if (email_envio_notificacao != null && !email_envio_notificacao.equals("") && ok == true) {
                return true;
            } else {
                // The prompt field is pre-filled with the current e-mail; setText with null leaves
                // it empty.
                JTextField txt_email_envio = new JTextField();
                txt_email_envio.setText(email_envio_notificacao);
                Object message[] = {
                    "Email para onde será enviada a notificação: ", txt_email_envio,};

                // Modal OK/Cancel prompt with no parent. Closing its window returns CLOSED_OPTION,
                // which counts as not OK below.
                int option = JOptionPane.showConfirmDialog(null, message, "Dados do requerente", JOptionPane.OK_CANCEL_OPTION);

                // Taken when the button text is 'Informar email' or the prompt was not confirmed.
                // Here a stored non-empty e-mail is kept and the typed text is discarded. Only
                // when nothing is stored can a confirmed, non-blank entry be saved. For example,
                // with an e-mail stored, editing it and pressing Cancel keeps the old value and
                // returns true.
                if (btnDialogEmail.getText().equals("Informar email") || !(option == JOptionPane.OK_OPTION)) {
                    if (chckVencimentoAta.isSelected()) {
                        // Trims here, unlike the shortcut above, so a stored value of only spaces
                        // counts as missing in this branch.
                        if (email_envio_notificacao != null && !email_envio_notificacao.trim().equals("")) {
                            jButton2.setEnabled(true);
                            return true;
                        } else if (option == JOptionPane.OK_OPTION) {
                            if (!txt_email_envio.getText().trim().equals("")) {
                                email_envio_notificacao = txt_email_envio.getText();
                                jButton2.setEnabled(true);
                                return true;
                            } else {
                                // A blank entry is refused: the OK button is disabled and false is
                                // returned, so eventoF6 stops.
                                Util.mensagemErro("Se a opção de verificação de vencimento da ata estiver selecionada é necessário informar um e-mail para envio da notificação");
                                jButton2.setEnabled(false);
                                btnDialogEmail.setVisible(true);
                                return false;
                            }
                        } else {
                            // Cancelled or closed with no e-mail stored: the OK button is disabled
                            // and false is returned. The user must open the prompt again through
                            // the button or the checkbox.
                            Util.mensagemErro("Você precisará informar o e-mail para envio da notificação de vencimento da ata antes de continuar");
                            jButton2.setEnabled(false);
                            btnDialogEmail.setVisible(true);
                            return false;

                        }
                    } else {
                        return true;
                    }
                } else {
                    // Confirmed with the usual button text: the typed value replaces the stored
                    // one, but a blank entry is refused. For example, confirming '   ' with an
                    // e-mail stored shows the error, disables OK, returns false and leaves the
                    // stored e-mail unchanged.
                    if (txt_email_envio.getText().trim().equals("")) {
                        Util.mensagemErro("Não é possível deixar este campo vazio!");
                        jButton2.setEnabled(false);
                        return false;
                    }

                    // The untrimmed text is stored.
                    email_envio_notificacao = txt_email_envio.getText();
                    jButton2.setEnabled(true);
                    return true;
                }
            }
        } else {
            // With the ata check off, no e-mail is needed; the button is hidden and the method
            // falls through to return true.
            btnDialogEmail.setVisible(false);
        }
        return true;
    }

    /**
     * Copies the saved state into the static Global settings, following the same field-by-field
     * pairing as camposExtrasSalvar. Each checkbox goes to its Global boolean, the four limit
     * fields are parsed into doubles, the day field becomes an int and the e-mail is copied as it
     * stands. It runs only after the update succeeds, so a failed save leaves Global as it was.
     */
    private void atualizarGlobal() {
        Global.salvarImprimir = chkImprimir.isSelected();
        Global.colorirGrid = chkColorirGrid.isSelected();
        Global.usarFichaDespesa = chkFichaDespesa.isSelected();
        Global.preencherGridAutomaticamente = chkPreencherGridAutomaticamente.isSelected();
        Global.exibirSaldo = chkExibirSaldo.isSelected();
        // Negated, matching the inverted 'N'/'S' saved for EXIBIR_FICHA_GASTO_FIXO.
        Global.exibirFichaGastoFixo = !chkNaoExibirFichaGastoFixo.isSelected();
        Global.bloquearRcmsAoImprimir = chkBloquearImprimir.isSelected();
        Global.bloquearRcmsLicita = chkBloquearRcmsLicita.isSelected();
        Global.itemOrdenarNome = chkOrdenarItensNome.isSelected();
        Global.dataServidor = chkDataServidor.isSelected();
        Global.inserirPlaca = chkInserirPlaca.isSelected();
        Global.verificarLicitaContrato = chkVerificarLicitaContrato.isSelected();
        Global.verificarItensLicitacao = chkVerificarItensLicitacao.isSelected();
        Global.verificarSaldoContrato = chkVerificarSaldoContrato.isSelected();
        Global.limiteDispensaSubelemento = chkLimiteDispensaSubelemento.isSelected();
        Global.naoVerificarDataContrato = chkNaoVerificarDataContrato.isSelected();
        Global.arredondarItens = chkArredondarItens.isSelected();
        Global.habilitarFornecedor = chkHabilitarFornecedor.isSelected();
        Global.verificarDadosProcesso = chkDadosProcesso.isSelected();
        Global.naoVerificarAta = chkNaoVerificarAta.isSelected();
        Global.bloquearPrazo = chkBloquearPrazo.isSelected();
        Global.validarAdiantamento = chkValidarAdiant.isSelected();
        Global.pesquisaFornecedor = chkPesquisaFornecedor.isSelected();
        Global.finalizaRCMS = chkFinalizarRCMS.isSelected();
        Global.validarFinalidadeFundeb = chkFinalidadeFundeb.isSelected();
        Global.validarReserva = chkValidarReserva.isSelected();
        Global.habilitarImportLicitacao = chkHabilitarLicitacao.isSelected();
        Global.validarDotacaoAtiva = chkvalidarDotacaoAtiva.isSelected();
        Global.pesquisarSomenteCNPJ = chkPesquisarfornecedorCNPJ.isSelected();
        Global.corLiquidada = chkCorLiquidada.isSelected();
        Global.desabilitaBuscaFornecedor = chkDesabilitarBuscaFornecedor.isSelected();
        Global.compraAutomatica = chkCompraAutomatica.isSelected();
        Global.variasAssinatRCMS = chkVariasAssinatRCMS.isSelected();
        Global.habilitarJustificativaCompra = chkJustificativa.isSelected();
        Global.limiteFornecedor = chkLimiteFornecedor.isSelected();
        // All four limits are parsed with Util.parseBrStrToDouble whatever the limit checkboxes
        // say, so Global holds the field contents even when limit validation is off.
        Global.valorLimiteFornecedor = Util.parseBrStrToDouble(txtLimiteFornecedor.getText());
        Global.valorLimiteFornecedorEngenharia = Util.parseBrStrToDouble(txtLimiteFornecedorEngenharia.getText());
        Global.valorLimiteDispensa = Util.parseBrStrToDouble(txtLimiteDispensa.getText());
        Global.valorLimiteDispensaEngenharia = Util.parseBrStrToDouble(txtLimiteDispensaEngenharia.getText());
        Global.exigirEmailFornecedor = chkExigirEmailFornecedor.isSelected();
        Global.execucaoContrato = chkExecucaoContrato.isSelected();
        Global.execucaoAtaRegistro = chkExecucaoAtaRegistro.isSelected();
        Global.habilitarJustificativaCotacao = chkJustificativaCotacao.isSelected();
        Global.exibirRelatorioContratos = chkGerarRelatorioContratos.isSelected();
        // campo vazio equivale a 0, como gravado em DIAS_VENCIMENTO_CONTRATO
        String dias = txtDiasRelatorioContratos.getText().trim();
        // The text is trimmed before parsing, so ' 15 ' becomes 15.
        Global.diasRelatorioContratos = dias.isEmpty() ? 0 : Integer.parseInt(dias);
        Global.verificarVencimentoAta = chckVencimentoAta.isSelected();
        // Copied as it stands, so it may be null or empty when the ata check is off.
        Global.email_notificao_vencimento_ata = email_envio_notificacao;
        Global.exibirAvisoMaterialSemVinculoCatalogo = chkExibirAvisoMaterialSemVinculoCatalogo.isSelected();
        Global.exigirPreenchimentoDadosFiscalizacao = chkExigePreenchimentoFiscalizacao.isSelected();
        Global.bloquearRcmsSemItens = chkBloquearRcmsSemItens.isSelected();
        Global.autorizaDispensaLicitacao = chkAutorizaDispensa.isSelected();
        Global.exigirPreenchimentoDadosFaseIV = chkExigirDadosFaseIV.isSelected();
        Global.exigirPreenchimentoDadosCotacao = chkExigirDadosCotacao.isSelected();
        Global.bloquearRequisicaoSemCotacoes = chkBloquearMenos3Cotacoes.isSelected();
        Global.ocultarMensagemBloqueio = chkNaoExibirMensagemBloqueada.isSelected();
        Global.exigirFormularioObras = chkExigirFormularioObras.isSelected();
        Global.bloquearTotal = chkBloquearTotal.isSelected();
        Global.bloquearInclusao = chkBloquearInclusao.isSelected();
        Global.bloquearModelo1 = chkBloquearM1.isSelected();
        Global.bloquearModelo2 = chkBloquearM2.isSelected();
        Global.bloquearModelo3 = chkBloquearM3.isSelected();
        Global.bloquearModelo4 = chkBloquearM4.isSelected();
        Global.bloquearModelo5 = chkBloquearM5.isSelected();
        Global.bloquearModelo6 = chkBloquearM6.isSelected();
        Global.habilitarAlteracaoRCMSComOF = chkAlteracaoRCMSComOF.isSelected();
        Global.bloquearCota = chkBloquearCota.isSelected();
        Global.cadPCAMEM = chkMEMPCA.isSelected();
    }

    /**
     * Confirm action, reached from F6 and the OK button. The checks run in order, and any failure
     * returns before saving: first the ata e-mail (which may open the prompt), then the dispensa
     * process lookup, then the two limit groups. Only when all pass does the dialog save and
     * close.
     */
    @Override
    protected void eventoF6() {
        // ok is true, so a stored e-mail skips the prompt. A false result ends the method without
        // another message, because each refusing branch of the prompt logic has already shown its
        // own error.
        if (atualizaEmailNotificacaoAta(true)) {

            String processo = txtProcesso.getText().trim();

            // Empty process text skips the lookup altogether.
            if (!processo.isEmpty()) {
                // Counts LICITACAO_PROCESSO rows with the same PROCESSO. The value is quoted with
                // Util.quotarStr before it is joined into the SQL.
                String sql = "select count(*) from LICITACAO_PROCESSO where PROCESSO = " + Util.quotarStr(processo);
                // Any non-zero count stops saving with an alert. For example, one matching row
                // gives 1, the alert shows, and nothing is written.
                if (acesso.getPrimeiroValorInt(acesso.getConexao(), sql) != 0) {
                    Util.mensagemAlerta("O processo de dispensa digitado já foi utilizado na licitação!");
                    return;
                }
            }
            

            // Both dispensa limits are required only while subelement validation is on. The test
            // is isEmpty on the raw text, so with the box unchecked the limits may stay blank.
            if (chkLimiteDispensaSubelemento.isSelected()) {
                if (txtLimiteDispensa.getText().isEmpty()) {
                    Util.mensagemAlerta("Preencha o valor limite de dispensa!");
                    return;
                }

                if (txtLimiteDispensaEngenharia.getText().isEmpty()) {
                    Util.mensagemAlerta("Preencha o valor limite de dispensa para engenharia!");
                    return;
                }
            }

            // The same rule applies to the two per-supplier limits, controlled by
            // chkLimiteFornecedor.
            if (chkLimiteFornecedor.isSelected()) {
                if (txtLimiteFornecedor.getText().isEmpty()) {
                    Util.mensagemAlerta("Preencha o valor limite de dispensa por fornecedor!");
                    return;
                }

                if (txtLimiteFornecedorEngenharia.getText().isEmpty()) {
                    Util.mensagemAlerta("Preencha o valor limite de dispensa para engenharia por fornecedor!");
                    return;
                }
            }

            // dispose follows salvar whatever its outcome; salvar shows its own error message when
            // the update fails.
            salvar();
            dispose();
        }
    }

    /**
     * Builds the dialog for the current Global.exercicio and Global.Orgao.id. Order matters:
     * components must exist before fields are hidden or checkboxes set. The model and the row must
     * exist before setRoot and inserirValoresCampos. The e-mail must be read before the button's
     * visibility is decided.
     */
    public DlgParametro(Acesso acesso) {
        super(null, true);
        initComponents();
        // The dispensa process label and field are hidden. The field still exists, and eventoF6
        // still checks it whenever it holds text.
        this.jLabel8.setVisible(false);
        this.txtProcesso.setVisible(false);

        this.acesso = acesso;

        // Key values pair with key columns by position. ID_EXERCICIO gets the exercise as plain
        // text, and ID_ORGAO gets the organ id quoted by Util.quotarStr, the same forms the SQL
        // below uses.
        cadastro = new Cadastro(acesso, "RCMS_PARAMETRO", new String[]{"ID_EXERCICIO", "ID_ORGAO"}, new String[]{Global.exercicio + "", Util.quotarStr(Global.Orgao.id)});

        // When no parameter row exists for this exercise and organ, a minimal one is inserted with
        // USAR_FICHA_DESPESA 'S' and SALVAR_IMPRIMIR 'N'. The other columns are left to their
        // defaults or NULL, and the later update then has a row to change.
        if (acesso.nItens("RCMS_PARAMETRO", "ID_EXERCICIO = " + Global.exercicio + " AND ID_ORGAO = " + Util.quotarStr(Global.Orgao.id)) == 0) {
            String sql = "INSERT INTO RCMS_PARAMETRO (ID_EXERCICIO, ID_ORGAO, USAR_FICHA_DESPESA, SALVAR_IMPRIMIR) VALUES ("
                    + Global.exercicio + ", " + Util.quotarStr(Global.Orgao.id) + ", 'S', 'N')";
            acesso.executarSQL(sql);

        }

        // The model receives pnlCorpo as its root before inserirValoresCampos is called on it.
        cadastro.setRoot(pnlCorpo);
        // The checkboxes come from Global, not from the database row. This call also sets the day
        // field and the editability of the limit fields.
        selecionarChecks();
        // The model's inserirValoresCampos then runs against the root panel, whose text fields
        // carry names through setName.
        cadastro.inserirValoresCampos();
        centralizar();
        // Only a user whose login is exactly 'ADMIN' sees the automatic-purchase checkbox. For
        // everyone else it is hidden, but its value, loaded from Global, is still saved and copied
        // back.
        if (!Global.Usuario.login.equals("ADMIN")) {
            chkCompraAutomatica.setVisible(false);
        }

        // setSelected in selecionarChecks fires no ActionEvent, so the day field's enabled state
        // is matched to the loaded checkbox here by hand.
        txtDiasRelatorioContratos.setEnabled(chkGerarRelatorioContratos.isSelected());

        // Loads the stored e-mail into email_envio_notificacao; its return value is not used.
        verificaEmailNotificacao();
        // With an e-mail stored, the button gets its 'Alterar' text and follows the ata checkbox.
        // With none stored, it is hidden only when the check is off. If the check is on and no
        // e-mail exists, it stays visible so one can be entered.
        if (email_envio_notificacao != null && !email_envio_notificacao.equals("")) {
            btnDialogEmail.setText("Alterar e-mail de notificação de ata");

            if (chckVencimentoAta.isSelected()) {
                btnDialogEmail.setVisible(true);
            } else {
                btnDialogEmail.setVisible(false);
            }
        } else if (!chckVencimentoAta.isSelected()) {
            btnDialogEmail.setVisible(false);
        }
        
        // Mouse-wheel and arrow steps on the body scroll by 17 pixels each.
        jScrollPane1.getVerticalScrollBar().setUnitIncrement(17);
        

    }

    /**
     * Sets every checkbox and the day field from the static Global values; the inverted gasto-fixo
     * box gets the negated flag. setSelected fires no ActionEvent, so the two handlers whose
     * effect depends on checkbox state are called by hand at the end.
     */
    private void selecionarChecks() {
        chkFichaDespesa.setSelected(Global.usarFichaDespesa);
        chkColorirGrid.setSelected(Global.colorirGrid);
        chkPreencherGridAutomaticamente.setSelected(Global.preencherGridAutomaticamente);
        chkExibirSaldo.setSelected(Global.exibirSaldo);
        chkImprimir.setSelected(Global.salvarImprimir);
        chkNaoExibirFichaGastoFixo.setSelected(!Global.exibirFichaGastoFixo);
        chkBloquearImprimir.setSelected(Global.bloquearRcmsAoImprimir);
        chkBloquearRcmsLicita.setSelected(Global.bloquearRcmsLicita);
        chkOrdenarItensNome.setSelected(Global.itemOrdenarNome);
        chkDataServidor.setSelected(Global.dataServidor);
        chkInserirPlaca.setSelected(Global.inserirPlaca);
        chkVerificarLicitaContrato.setSelected(Global.verificarLicitaContrato);
        chkVerificarItensLicitacao.setSelected(Global.verificarItensLicitacao);
        chkVerificarSaldoContrato.setSelected(Global.verificarSaldoContrato);
        chkLimiteDispensaSubelemento.setSelected(Global.limiteDispensaSubelemento);
        chkNaoVerificarDataContrato.setSelected(Global.naoVerificarDataContrato);
        chkArredondarItens.setSelected(Global.arredondarItens);
        chkHabilitarFornecedor.setSelected(Global.habilitarFornecedor);
        chkDadosProcesso.setSelected(Global.verificarDadosProcesso);
        chkNaoVerificarAta.setSelected(Global.naoVerificarAta);
        chkBloquearPrazo.setSelected(Global.bloquearPrazo);
        chkValidarAdiant.setSelected(Global.validarAdiantamento);
        chkPesquisaFornecedor.setSelected(Global.pesquisaFornecedor);
        chkFinalizarRCMS.setSelected(Global.finalizaRCMS);
        chkFinalidadeFundeb.setSelected(Global.validarFinalidadeFundeb);
        chkValidarReserva.setSelected(Global.validarReserva);
        chkHabilitarLicitacao.setSelected(Global.habilitarImportLicitacao);
        chkvalidarDotacaoAtiva.setSelected(Global.validarDotacaoAtiva);
        chkPesquisarfornecedorCNPJ.setSelected(Global.pesquisarSomenteCNPJ);
        chkCorLiquidada.setSelected(Global.corLiquidada);
        chkDesabilitarBuscaFornecedor.setSelected(Global.desabilitaBuscaFornecedor);
        chkCompraAutomatica.setSelected(Global.compraAutomatica);
        chkVariasAssinatRCMS.setSelected(Global.variasAssinatRCMS);
        chkJustificativa.setSelected(Global.habilitarJustificativaCompra);
        chkLimiteFornecedor.setSelected(Global.limiteFornecedor);
        chkExigirEmailFornecedor.setSelected(Global.exigirEmailFornecedor);
        chkExecucaoContrato.setSelected(Global.execucaoContrato);
        chkExecucaoAtaRegistro.setSelected(Global.execucaoAtaRegistro);
        chkJustificativaCotacao.setSelected(Global.habilitarJustificativaCotacao);
        chkGerarRelatorioContratos.setSelected(Global.exibirRelatorioContratos);
        // Util.extrairInteiro converts Global.diasRelatorioContratos before setValue on the
        // formatted field.
        txtDiasRelatorioContratos.setValue(Util.extrairInteiro(Global.diasRelatorioContratos));
        chckVencimentoAta.setSelected(Global.verificarVencimentoAta);
        chkExibirAvisoMaterialSemVinculoCatalogo.setSelected(Global.exibirAvisoMaterialSemVinculoCatalogo);
        chkExigePreenchimentoFiscalizacao.setSelected(Global.exigirPreenchimentoDadosFiscalizacao);
        chkBloquearRcmsSemItens.setSelected(Global.bloquearRcmsSemItens);
        chkAutorizaDispensa.setSelected(Global.autorizaDispensaLicitacao);
        chkExigirDadosFaseIV.setSelected(Global.exigirPreenchimentoDadosFaseIV);
        chkExigirDadosCotacao.setSelected(Global.exigirPreenchimentoDadosCotacao);
        chkBloquearMenos3Cotacoes.setSelected(Global.bloquearRequisicaoSemCotacoes);
        chkNaoExibirMensagemBloqueada.setSelected(Global.ocultarMensagemBloqueio);
        chkExigirFormularioObras.setSelected(Global.exigirFormularioObras);
        chkBloquearTotal.setSelected(Global.bloquearTotal);
        chkBloquearInclusao.setSelected(Global.bloquearInclusao);
        chkBloquearM1.setSelected(Global.bloquearModelo1);
        chkBloquearM2.setSelected(Global.bloquearModelo2);
        chkBloquearM3.setSelected(Global.bloquearModelo3);
        chkBloquearM4.setSelected(Global.bloquearModelo4);
        chkBloquearM5.setSelected(Global.bloquearModelo5);
        chkBloquearM6.setSelected(Global.bloquearModelo6);
        chkAlteracaoRCMSComOF.setSelected(Global.habilitarAlteracaoRCMSComOF);
        chkBloquearCota.setSelected(Global.bloquearCota);
        chkMEMPCA.setSelected(Global.cadPCAMEM);

        // Called with null because both handlers ignore their event and only copy the checkbox
        // state into the editable flag of their two limit fields.
        chkLimiteDispensaSubelementoActionPerformed(null);
        chkLimiteFornecedorActionPerformed(null);

    }

    /**
     * Creates and lays out every component: header panel, scrollable body with two checkbox
     * columns, limit fields, signature and message fields, a thin divider and the OK/Cancel
     * buttons. It must run before any other code touches a component field, since they are all
     * null until here. Listeners added here forward to the handler methods at the end of the
     * class.
     */
    private void initComponents() {

        this.jPanel1 = new JPanel();
        this.jLabel1 = new JLabel();
        this.jLabel2 = new JLabel();
        this.jLabel6 = new JLabel();
        this.jPanel2 = new JPanel();
        this.jPanel4 = new JPanel();
        this.jSeparator3 = new JSeparator();
        this.jScrollPane1 = new JScrollPane();
        this.pnlCorpo = new JPanel();
        this.jSeparator1 = new JSeparator();
        this.jSeparator2 = new JSeparator();
        this.jLabel3 = new JLabel();
        this.jLabel4 = new JLabel();
        this.txtAssinatura1 = new JTextField();
        this.jLabel5 = new JLabel();
        this.txtMensagem = new JTextField();
        this.jPanel3 = new JPanel();
        this.chkFichaDespesa = new JCheckBox();
        this.chkImprimir = new JCheckBox();
        this.chkColorirGrid = new JCheckBox();
        this.chkPreencherGridAutomaticamente = new JCheckBox();
        this.chkExibirSaldo = new JCheckBox();
        this.chkNaoExibirFichaGastoFixo = new JCheckBox();
        this.chkBloquearImprimir = new JCheckBox();
        this.chkOrdenarItensNome = new JCheckBox();
        this.chkDataServidor = new JCheckBox();
        this.chkBloquearRcmsLicita = new JCheckBox();
        this.chkInserirPlaca = new JCheckBox();
        this.chkVerificarLicitaContrato = new JCheckBox();
        this.chkVerificarItensLicitacao = new JCheckBox();
        this.chkVerificarSaldoContrato = new JCheckBox();
        this.chkNaoVerificarDataContrato = new JCheckBox();
        this.chkArredondarItens = new JCheckBox();
        this.chkCorLiquidada = new JCheckBox();
        this.chkCompraAutomatica = new JCheckBox();
        this.chkExigirEmailFornecedor = new JCheckBox();
        this.chkExecucaoContrato = new JCheckBox();
        this.chkExecucaoAtaRegistro = new JCheckBox();
        this.chkExibirAvisoMaterialSemVinculoCatalogo = new JCheckBox();
        this.chkExigePreenchimentoFiscalizacao = new JCheckBox();
        this.chkBloquearRcmsSemItens = new JCheckBox();
        this.chkExigirDadosCotacao = new JCheckBox();
        this.chkBloquearTotal = new JCheckBox();
        this.chkBloquearM1 = new JCheckBox();
        this.chkBloquearM2 = new JCheckBox();
        this.chkBloquearM3 = new JCheckBox();
        this.chkAlteracaoRCMSComOF = new JCheckBox();
        this.jPanel5 = new JPanel();
        this.jPanel6 = new JPanel();
        this.chkHabilitarFornecedor = new JCheckBox();
        this.chkValidarAdiant = new JCheckBox();
        this.chkFinalizarRCMS = new JCheckBox();
        this.chkFinalidadeFundeb = new JCheckBox();
        this.jSeparator4 = new JSeparator();
        this.chkValidarReserva = new JCheckBox();
        this.chkHabilitarLicitacao = new JCheckBox();
        this.chkvalidarDotacaoAtiva = new JCheckBox();
        this.chkPesquisarfornecedorCNPJ = new JCheckBox();
        this.chkBloquearPrazo = new JCheckBox();
        this.chkPesquisaFornecedor = new JCheckBox();
        this.chkNaoVerificarAta = new JCheckBox();
        this.chkDadosProcesso = new JCheckBox();
        this.chkDesabilitarBuscaFornecedor = new JCheckBox();
        this.chkVariasAssinatRCMS = new JCheckBox();
        this.chkJustificativa = new JCheckBox();
        this.chkJustificativaCotacao = new JCheckBox();
        this.chkGerarRelatorioContratos = new JCheckBox();
        this.txtDiasRelatorioContratos = new EddyFormattedTextField();
        this.chckVencimentoAta = new JCheckBox();
        this.chkExigirDadosFaseIV = new JCheckBox();
        this.chkBloquearMenos3Cotacoes = new JCheckBox();
        this.chkNaoExibirMensagemBloqueada = new JCheckBox();
        this.chkExigirFormularioObras = new JCheckBox();
        this.chkBloquearInclusao = new JCheckBox();
        this.chkBloquearM5 = new JCheckBox();
        this.chkBloquearM6 = new JCheckBox();
        this.chkBloquearM4 = new JCheckBox();
        this.chkBloquearCota = new JCheckBox();
        this.chkMEMPCA = new JCheckBox();
        this.jLabel8 = new JLabel();
        this.txtProcesso = new JTextField();
        this.btnDialogEmail = new JButton();
        this.btnAutorizarUsuarios = new JButton();
        this.jLabel9 = new JLabel();
        this.txtMensagem1 = new JTextField();
        this.jScrollPane2 = new JScrollPane();
        this.jTextArea1 = new JTextArea();
        this.jSeparator5 = new JSeparator();
        this.jLabel11 = new JLabel();
        this.jLabel10 = new JLabel();
        this.jLabel7 = new JLabel();
        this.txtLimiteDispensaEngenharia = new EddyNumericField();
        this.txtLimiteFornecedor = new EddyNumericField();
        this.jLabel12 = new JLabel();
        this.txtLimiteFornecedorEngenharia = new EddyNumericField();
        this.chkLimiteDispensaSubelemento = new JCheckBox();
        this.chkLimiteFornecedor = new JCheckBox();
        this.chkAutorizaDispensa = new JCheckBox();
        this.txtLimiteDispensa = new EddyNumericField();
        this.jButton3 = new JButton();
        this.jButton2 = new JButton();

        // Closing the window disposes it, which, like F5, skips saving.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("Parâmetros do RCMS");

        this.jPanel1.setBackground(new Color(255, 255, 255));
        this.jPanel1.setPreferredSize(new Dimension(100, 65));

        // Style 1 is Font.BOLD. The 0 used elsewhere in this method is Font.PLAIN.
        this.jLabel1.setFont(new Font("Dialog", 1, 14)); // NOI18N
        this.jLabel1.setText("PARÂMETROS");

        this.jLabel2.setFont(new Font("Dialog", 0, 11)); // NOI18N
        this.jLabel2.setText("Informe os parâmetros do sistema");

        // The header icon is read from the classpath resource /img/pergaminho_48.png.
        this.jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/pergaminho_48.png"))); // NOI18N

        // Header layout: title and subtitle stacked at the left, with the icon pushed to the right
        // by a flexible gap.
        GroupLayout jPanel1Layout = new GroupLayout(this.jPanel1);
        this.jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(this.jLabel1)
                        .add(this.jLabel2))
                    .addPreferredGap(LayoutStyle.RELATED, -1, Short.MAX_VALUE)
                    .add(this.jLabel6)
                    .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1Layout.createSequentialGroup()
                            .add(this.jLabel1)
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(this.jLabel2))
                        .add(2, this.jLabel6, -1, -1, Short.MAX_VALUE))
                    .addContainerGap())
        );

        this.jPanel2.setPreferredSize(new Dimension(100, 50));
        // jPanel2 has no layout manager, so jPanel4 keeps the absolute bounds set below.
        this.jPanel2.setLayout(null);

        this.jPanel4.setBackground(new Color(237, 237, 237));
        this.jPanel4.setOpaque(false);

        this.jSeparator3.setBackground(new Color(238, 238, 238));
        this.jSeparator3.setForeground(new Color(183, 206, 228));
        this.jPanel4.add(this.jSeparator3);

        this.jPanel2.add(this.jPanel4);
        // With y at -50 and height 70, only the lower 20 pixels of jPanel4 lie inside jPanel2,
        // which the content layout makes 2 pixels high.
        this.jPanel4.setBounds(0, -50, 1190, 70);

        // Horizontal scrolling is turned off, so the body scrolls vertically only.
        this.jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        this.jScrollPane1.setPreferredSize(new Dimension(1503, 600));

        this.pnlCorpo.setBackground(new Color(250, 250, 250));
        this.pnlCorpo.setFont(new Font("Dialog", 0, 11)); // NOI18N

        this.jSeparator1.setBackground(new Color(239, 243, 231));
        this.jSeparator1.setForeground(new Color(183, 206, 228));

        this.jLabel3.setFont(new Font("Dialog", 0, 11));
        this.jLabel3.setText("Assinatura: Nome do Requisitante");

        this.jLabel4.setFont(new Font("Dialog", 0, 11));
        this.jLabel4.setText("Assinatura: Cargo");

        this.txtAssinatura1.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // setName labels this field CARGO, like the other named text fields in pnlCorpo. The
        // checkboxes get no names; their values are saved through camposExtrasSalvar.
        this.txtAssinatura1.setName("CARGO"); // NOI18N

        this.jLabel5.setFont(new Font("Dialog", 0, 11)); // NOI18N
        this.jLabel5.setText("Mensagem Impressão:");

        this.txtMensagem.setFont(new Font("Dialog", 0, 11)); // NOI18N
        this.txtMensagem.setName("MENSAGEM"); // NOI18N

        this.jPanel3.setBackground(new Color(250, 250, 250));

        this.chkFichaDespesa.setBackground(new Color(250, 250, 250));
        this.chkFichaDespesa.setFont(new Font("Dialog", 0, 11));
        this.chkFichaDespesa.setText("Usar ficha de despesa");
        this.chkFichaDespesa.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // Each listener is an anonymous class that forwards to a private handler; several of those
        // handlers have empty bodies.
        this.chkFichaDespesa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkFichaDespesaActionPerformed(evt);
            }
        });

        this.chkImprimir.setBackground(new Color(250, 250, 250));
        this.chkImprimir.setFont(new Font("Dialog", 0, 11));
        this.chkImprimir.setText("Imprimir requisição após salvar");
        this.chkImprimir.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkColorirGrid.setBackground(new Color(250, 250, 250));
        this.chkColorirGrid.setFont(new Font("Dialog", 0, 11));
        this.chkColorirGrid.setText("Colorir grid");
        this.chkColorirGrid.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkPreencherGridAutomaticamente.setBackground(new Color(250, 250, 250));
        this.chkPreencherGridAutomaticamente.setFont(new Font("Dialog", 0, 11));
        this.chkPreencherGridAutomaticamente.setText("Preencher grid automaticamente ao abrir");
        this.chkPreencherGridAutomaticamente.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkExibirSaldo.setBackground(new Color(250, 250, 250));
        this.chkExibirSaldo.setFont(new Font("Dialog", 0, 11));
        this.chkExibirSaldo.setText("Exibir saldo na busca de materiais");
        this.chkExibirSaldo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkNaoExibirFichaGastoFixo.setBackground(new Color(250, 250, 250));
        this.chkNaoExibirFichaGastoFixo.setFont(new Font("Dialog", 0, 11));
        this.chkNaoExibirFichaGastoFixo.setText("Não exibir fichas de gastos fixos para usuários de unidades administrativas");
        this.chkNaoExibirFichaGastoFixo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkBloquearImprimir.setBackground(new Color(250, 250, 250));
        this.chkBloquearImprimir.setFont(new Font("Dialog", 0, 11));
        this.chkBloquearImprimir.setText("Bloquear alterações na RCMS ao imprimir");
        this.chkBloquearImprimir.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkOrdenarItensNome.setBackground(new Color(250, 250, 250));
        this.chkOrdenarItensNome.setFont(new Font("Dialog", 0, 11));
        this.chkOrdenarItensNome.setText("Ordenar itens por nome");
        this.chkOrdenarItensNome.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkDataServidor.setBackground(new Color(250, 250, 250));
        this.chkDataServidor.setFont(new Font("Dialog", 0, 11));
        this.chkDataServidor.setText("Data da RCMS deve ser a data do servidor de banco de dados");
        this.chkDataServidor.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkBloquearRcmsLicita.setBackground(new Color(250, 250, 250));
        this.chkBloquearRcmsLicita.setFont(new Font("Dialog", 0, 11));
        this.chkBloquearRcmsLicita.setText("Bloquear Alterações na RCMS ao ser importada pela licitação");
        this.chkBloquearRcmsLicita.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkInserirPlaca.setBackground(new Color(250, 250, 250));
        this.chkInserirPlaca.setFont(new Font("Dialog", 0, 11));
        this.chkInserirPlaca.setText("Incluir placa do veículo no cadastro de RCMS");
        this.chkInserirPlaca.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkVerificarLicitaContrato.setBackground(new Color(250, 250, 250));
        this.chkVerificarLicitaContrato.setFont(new Font("Dialog", 0, 11));
        this.chkVerificarLicitaContrato.setText("Verificar se a licitação digitada na RCMS corresponde à licitação do contrato");
        this.chkVerificarLicitaContrato.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkVerificarItensLicitacao.setBackground(new Color(250, 250, 250));
        this.chkVerificarItensLicitacao.setFont(new Font("Dialog", 0, 11));
        this.chkVerificarItensLicitacao.setText("Verificar se os itens requisitados compõem o processo informado");
        this.chkVerificarItensLicitacao.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkVerificarSaldoContrato.setBackground(new Color(250, 250, 250));
        this.chkVerificarSaldoContrato.setFont(new Font("Dialog", 0, 11));
        this.chkVerificarSaldoContrato.setText("Verificar se o saldo requisitado ultrapassa o valor do contrato e convênio");
        this.chkVerificarSaldoContrato.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkNaoVerificarDataContrato.setBackground(new Color(250, 250, 250));
        this.chkNaoVerificarDataContrato.setFont(new Font("Dialog", 0, 11));
        this.chkNaoVerificarDataContrato.setText("Não verificar data do contrato");
        this.chkNaoVerificarDataContrato.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkArredondarItens.setBackground(new Color(250, 250, 250));
        this.chkArredondarItens.setFont(new Font("Dialog", 0, 11));
        this.chkArredondarItens.setText("Arredondar itens na RCMS");
        this.chkArredondarItens.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkCorLiquidada.setBackground(new Color(250, 250, 250));
        this.chkCorLiquidada.setFont(new Font("Dialog", 0, 11));
        this.chkCorLiquidada.setText("Diferenciar cor da requisição liquidada");
        this.chkCorLiquidada.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkCompraAutomatica.setBackground(new Color(250, 250, 250));
        this.chkCompraAutomatica.setFont(new Font("Dialog", 0, 11));
        this.chkCompraAutomatica.setText("Gerar compra automaticamente");
        this.chkCompraAutomatica.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkExigirEmailFornecedor.setBackground(new Color(250, 250, 250));
        this.chkExigirEmailFornecedor.setFont(new Font("Dialog", 0, 11));
        this.chkExigirEmailFornecedor.setText("Exigir fornecedor com e-mail cadastrado no cadastro de RCMS");
        this.chkExigirEmailFornecedor.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkExecucaoContrato.setBackground(new Color(250, 250, 250));
        this.chkExecucaoContrato.setFont(new Font("Dialog", 0, 11));
        this.chkExecucaoContrato.setText("Habilitar edição da execução de Contrato");
        this.chkExecucaoContrato.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.chkExecucaoContrato.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkExecucaoContratoActionPerformed(evt);
            }
        });

        this.chkExecucaoAtaRegistro.setBackground(new Color(250, 250, 250));
        this.chkExecucaoAtaRegistro.setFont(new Font("Dialog", 0, 11));
        this.chkExecucaoAtaRegistro.setText("Habilitar edição da execução da Ata de Registro");
        this.chkExecucaoAtaRegistro.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.chkExecucaoAtaRegistro.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkExecucaoAtaRegistroActionPerformed(evt);
            }
        });

        this.chkExibirAvisoMaterialSemVinculoCatalogo.setBackground(new Color(250, 250, 250));
        this.chkExibirAvisoMaterialSemVinculoCatalogo.setFont(new Font("Dialog", 0, 11));
        this.chkExibirAvisoMaterialSemVinculoCatalogo.setText("Exigir vínculo ao CATMAT");
        this.chkExibirAvisoMaterialSemVinculoCatalogo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.chkExibirAvisoMaterialSemVinculoCatalogo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkExibirAvisoMaterialSemVinculoCatalogoActionPerformed(evt);
            }
        });

        this.chkExigePreenchimentoFiscalizacao.setBackground(new Color(250, 250, 250));
        this.chkExigePreenchimentoFiscalizacao.setFont(new Font("Dialog", 0, 11));
        this.chkExigePreenchimentoFiscalizacao.setText("Exigir preenchimento dos dados da Fiscalização");
        this.chkExigePreenchimentoFiscalizacao.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.chkExigePreenchimentoFiscalizacao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkExigePreenchimentoFiscalizacaoActionPerformed(evt);
            }
        });

        this.chkBloquearRcmsSemItens.setBackground(new Color(250, 250, 250));
        this.chkBloquearRcmsSemItens.setFont(new Font("Dialog", 0, 11));
        this.chkBloquearRcmsSemItens.setText("Bloquear inclusão de RCMS sem itens");
        this.chkBloquearRcmsSemItens.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.chkBloquearRcmsSemItens.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkBloquearRcmsSemItensActionPerformed(evt);
            }
        });

        this.chkExigirDadosCotacao.setBackground(new Color(250, 250, 250));
        this.chkExigirDadosCotacao.setFont(new Font("Dialog", 0, 11));
        this.chkExigirDadosCotacao.setText("Exigir preenchimento dos dados do responsável pela cotação");
        this.chkExigirDadosCotacao.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.chkExigirDadosCotacao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkExigirDadosCotacaoActionPerformed(evt);
            }
        });

        this.chkBloquearTotal.setBackground(new Color(250, 250, 250));
        this.chkBloquearTotal.setFont(new Font("Dialog", 0, 11));
        this.chkBloquearTotal.setText("Bloquear preenchimento de valor total nas cotações");
        this.chkBloquearTotal.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.chkBloquearTotal.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkBloquearTotalActionPerformed(evt);
            }
        });

        this.chkBloquearM1.setBackground(new Color(250, 250, 250));
        this.chkBloquearM1.setFont(new Font("Dialog", 0, 11));
        this.chkBloquearM1.setText("Bloquear modelo 1 na impressão de requisições");
        this.chkBloquearM1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.chkBloquearM1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkBloquearM1ActionPerformed(evt);
            }
        });

        this.chkBloquearM2.setBackground(new Color(250, 250, 250));
        this.chkBloquearM2.setFont(new Font("Dialog", 0, 11));
        this.chkBloquearM2.setText("Bloquear modelo 2 na impressão de requisições");
        this.chkBloquearM2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.chkBloquearM2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkBloquearM2ActionPerformed(evt);
            }
        });

        this.chkBloquearM3.setBackground(new Color(250, 250, 250));
        this.chkBloquearM3.setFont(new Font("Dialog", 0, 11));
        this.chkBloquearM3.setText("Bloquear modelo 3 na impressão de requisições");
        this.chkBloquearM3.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.chkBloquearM3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkBloquearM3ActionPerformed(evt);
            }
        });

        this.chkAlteracaoRCMSComOF.setBackground(new Color(250, 250, 250));
        this.chkAlteracaoRCMSComOF.setFont(new Font("Dialog", 0, 11));
        this.chkAlteracaoRCMSComOF.setText("Permitir alteração de requisição que já possui OF");
        this.chkAlteracaoRCMSComOF.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.chkAlteracaoRCMSComOF.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkAlteracaoRCMSComOFActionPerformed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(this.jPanel3);
        this.jPanel3.setLayout(jPanel3Layout);
        // Left checkbox column: two stacked sub-groups share one leading edge. The first keeps a
        // trailing gap of at least 74 pixels, and the second gets a flexible zero-minimum gap.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel3Layout.createSequentialGroup()
                    .addContainerGap()
                    .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel3Layout.createSequentialGroup()
                            .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                                .add(this.chkBloquearImprimir)
                                .add(this.chkOrdenarItensNome)
                                .add(this.chkDataServidor)
                                .add(this.chkBloquearRcmsLicita)
                                .add(this.chkInserirPlaca)
                                .add(this.chkNaoVerificarDataContrato)
                                .add(this.chkColorirGrid)
                                .add(this.chkPreencherGridAutomaticamente)
                                .add(this.chkExibirSaldo)
                                .add(this.chkNaoExibirFichaGastoFixo)
                                .add(this.chkArredondarItens)
                                .add(this.chkCorLiquidada)
                                .add(this.chkCompraAutomatica)
                                .add(this.chkExigirEmailFornecedor)
                                .add(this.chkImprimir)
                                .add(this.chkFichaDespesa))
                            .addContainerGap(74, Short.MAX_VALUE))
                        .add(jPanel3Layout.createSequentialGroup()
                            .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                                .add(this.chkVerificarLicitaContrato)
                                .add(this.chkVerificarSaldoContrato)
                                .add(this.chkVerificarItensLicitacao)
                                .add(this.chkExecucaoAtaRegistro)
                                .add(this.chkExecucaoContrato)
                                .add(this.chkExibirAvisoMaterialSemVinculoCatalogo)
                                .add(this.chkExigePreenchimentoFiscalizacao)
                                .add(this.chkBloquearRcmsSemItens)
                                .add(this.chkExigirDadosCotacao)
                                .add(this.chkBloquearTotal)
                                .add(this.chkBloquearM1)
                                .add(this.chkBloquearM2)
                                .add(this.chkBloquearM3)
                                .add(this.chkAlteracaoRCMSComOF))
                            .add(0, 0, Short.MAX_VALUE))))
        );
        // The vertical sequence, not the horizontal grouping, decides the top-to-bottom order of
        // the left column's checkboxes.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel3Layout.createSequentialGroup()
                    .add(this.chkFichaDespesa)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkImprimir)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkColorirGrid)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkPreencherGridAutomaticamente)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkExibirSaldo)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkNaoExibirFichaGastoFixo)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkBloquearImprimir)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkOrdenarItensNome)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkDataServidor)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkBloquearRcmsLicita)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkInserirPlaca)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkVerificarLicitaContrato)
                    .add(5, 5, 5)
                    .add(this.chkVerificarItensLicitacao)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkVerificarSaldoContrato)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkNaoVerificarDataContrato)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkArredondarItens)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkCorLiquidada)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkExigirEmailFornecedor)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkCompraAutomatica)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkExecucaoContrato)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkExecucaoAtaRegistro)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkExibirAvisoMaterialSemVinculoCatalogo)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkExigePreenchimentoFiscalizacao)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkBloquearRcmsSemItens)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkExigirDadosCotacao)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkBloquearTotal)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkBloquearM1)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkBloquearM2)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkBloquearM3)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkAlteracaoRCMSComOF)
                    .addContainerGap(-1, Short.MAX_VALUE))
        );

        this.jPanel5.setBackground(new Color(250, 250, 250));

        this.jPanel6.setBackground(new Color(250, 250, 250));

        this.chkHabilitarFornecedor.setBackground(new Color(250, 250, 250));
        this.chkHabilitarFornecedor.setFont(new Font("Dialog", 0, 11));
        this.chkHabilitarFornecedor.setText("Habilitar cadastro de fornecedores");
        this.chkHabilitarFornecedor.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkValidarAdiant.setBackground(new Color(250, 250, 250));
        this.chkValidarAdiant.setFont(new Font("Dialog", 0, 11));
        this.chkValidarAdiant.setText("Validar Adiantamento");
        this.chkValidarAdiant.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkFinalizarRCMS.setBackground(new Color(250, 250, 250));
        this.chkFinalizarRCMS.setFont(new Font("Dialog", 0, 11));
        this.chkFinalizarRCMS.setText("Habilitar finalização de RCMS");
        this.chkFinalizarRCMS.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkFinalidadeFundeb.setBackground(new Color(250, 250, 250));
        this.chkFinalidadeFundeb.setFont(new Font("Dialog", 0, 11));
        this.chkFinalidadeFundeb.setText("Validar Finalidade Fundeb");
        this.chkFinalidadeFundeb.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkValidarReserva.setBackground(new Color(250, 250, 250));
        this.chkValidarReserva.setFont(new Font("Dialog", 0, 11));
        this.chkValidarReserva.setText("Novo método de Reserva/Validar Reserva");
        this.chkValidarReserva.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkHabilitarLicitacao.setBackground(new Color(250, 250, 250));
        this.chkHabilitarLicitacao.setFont(new Font("Dialog", 0, 11));
        this.chkHabilitarLicitacao.setText("Habilitar importação de licitação");
        this.chkHabilitarLicitacao.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkvalidarDotacaoAtiva.setBackground(new Color(250, 250, 250));
        this.chkvalidarDotacaoAtiva.setFont(new Font("Dialog", 0, 11));
        this.chkvalidarDotacaoAtiva.setText("Validar Dotação Ativa");
        this.chkvalidarDotacaoAtiva.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkPesquisarfornecedorCNPJ.setBackground(new Color(250, 250, 250));
        this.chkPesquisarfornecedorCNPJ.setFont(new Font("Dialog", 0, 11));
        this.chkPesquisarfornecedorCNPJ.setText("Pesquisar fornecedor somente pelo CNPJ/CPF");
        this.chkPesquisarfornecedorCNPJ.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkBloquearPrazo.setBackground(new Color(250, 250, 250));
        this.chkBloquearPrazo.setFont(new Font("Dialog", 0, 11));
        this.chkBloquearPrazo.setText("Bloquear alteração de Prazo na RCMS");
        this.chkBloquearPrazo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkPesquisaFornecedor.setBackground(new Color(250, 250, 250));
        this.chkPesquisaFornecedor.setFont(new Font("Dialog", 0, 11));
        this.chkPesquisaFornecedor.setText("Bloquear pesquisa de fornecedor por razão social");
        this.chkPesquisaFornecedor.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkNaoVerificarAta.setBackground(new Color(250, 250, 250));
        this.chkNaoVerificarAta.setFont(new Font("Dialog", 0, 11));
        this.chkNaoVerificarAta.setText("Não verificar ATA na RCMS");
        this.chkNaoVerificarAta.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkDadosProcesso.setBackground(new Color(250, 250, 250));
        this.chkDadosProcesso.setFont(new Font("Dialog", 0, 11));
        this.chkDadosProcesso.setText("Validar ATA, Licitação e Processo");
        this.chkDadosProcesso.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkDesabilitarBuscaFornecedor.setBackground(new Color(250, 250, 250));
        this.chkDesabilitarBuscaFornecedor.setFont(new Font("Dialog", 0, 11));
        this.chkDesabilitarBuscaFornecedor.setText("Desabilitar busca de fornecedor na requisição");
        this.chkDesabilitarBuscaFornecedor.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkVariasAssinatRCMS.setBackground(new Color(250, 250, 250));
        this.chkVariasAssinatRCMS.setFont(new Font("Dialog", 0, 11));
        this.chkVariasAssinatRCMS.setText("Usar várias assinaturas na RCMS");
        this.chkVariasAssinatRCMS.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkJustificativa.setBackground(new Color(250, 250, 250));
        this.chkJustificativa.setFont(new Font("Dialog", 0, 11));
        this.chkJustificativa.setText("Habilitar justificativa na compra da RCMS");
        this.chkJustificativa.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkJustificativaCotacao.setBackground(new Color(250, 250, 250));
        this.chkJustificativaCotacao.setFont(new Font("Dialog", 0, 11));
        this.chkJustificativaCotacao.setText("Habilitar justificativa de cotação para requisições sem ao menos 3 cotações");
        this.chkJustificativaCotacao.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkGerarRelatorioContratos.setBackground(new Color(250, 250, 250));
        this.chkGerarRelatorioContratos.setFont(new Font("Dialog", 0, 11));
        this.chkGerarRelatorioContratos.setText("Contratos a vencer (Dias)");
        this.chkGerarRelatorioContratos.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // Toggling this box enables or disables the day field beside it.
        this.chkGerarRelatorioContratos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkGerarRelatorioContratosActionPerformed(evt);
            }
        });

        this.txtDiasRelatorioContratos.setHorizontalAlignment(SwingConstants.LEFT);

        this.chckVencimentoAta.setBackground(new Color(250, 250, 250));
        this.chckVencimentoAta.setFont(new Font("Dialog", 0, 11));
        this.chckVencimentoAta.setText("Verificar vencimento de ata");
        this.chckVencimentoAta.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // Toggling the ata check runs the e-mail logic with ok false, so checking it opens the
        // prompt at once.
        this.chckVencimentoAta.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chckVencimentoAtaActionPerformed(evt);
            }
        });

        this.chkExigirDadosFaseIV.setBackground(new Color(250, 250, 250));
        this.chkExigirDadosFaseIV.setFont(new Font("Dialog", 0, 11));
        this.chkExigirDadosFaseIV.setText("Exigir preenchimento dos dados da fase IV");
        this.chkExigirDadosFaseIV.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        this.chkBloquearMenos3Cotacoes.setBackground(new Color(250, 250, 250));
        this.chkBloquearMenos3Cotacoes.setFont(new Font("Dialog", 0, 11));
        this.chkBloquearMenos3Cotacoes.setText("Bloquear impressão de requisição com menos de 3 cotações");
        this.chkBloquearMenos3Cotacoes.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.chkBloquearMenos3Cotacoes.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkBloquearMenos3CotacoesActionPerformed(evt);
            }
        });

        this.chkNaoExibirMensagemBloqueada.setBackground(new Color(250, 250, 250));
        this.chkNaoExibirMensagemBloqueada.setFont(new Font("Dialog", 0, 11));
        this.chkNaoExibirMensagemBloqueada.setText("Não exibir mensagem de RCMS bloqueada na impressão de RCMS");
        this.chkNaoExibirMensagemBloqueada.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.chkNaoExibirMensagemBloqueada.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkNaoExibirMensagemBloqueadaActionPerformed(evt);
            }
        });

        this.chkExigirFormularioObras.setBackground(new Color(250, 250, 250));
        this.chkExigirFormularioObras.setFont(new Font("Dialog", 0, 11));
        this.chkExigirFormularioObras.setText("Exigir formulário de obras");
        this.chkExigirFormularioObras.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.chkExigirFormularioObras.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkExigirFormularioObrasActionPerformed(evt);
            }
        });

        this.chkBloquearInclusao.setBackground(new Color(250, 250, 250));
        this.chkBloquearInclusao.setFont(new Font("Dialog", 0, 11));
        this.chkBloquearInclusao.setText("Bloquear cadastro de novas requisições");
        this.chkBloquearInclusao.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.chkBloquearInclusao.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkBloquearInclusaoActionPerformed(evt);
            }
        });

        this.chkBloquearM5.setBackground(new Color(250, 250, 250));
        this.chkBloquearM5.setFont(new Font("Dialog", 0, 11));
        this.chkBloquearM5.setText("Bloquear modelo 5 na impressão de requisições");
        this.chkBloquearM5.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.chkBloquearM5.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkBloquearM5ActionPerformed(evt);
            }
        });

        this.chkBloquearM6.setBackground(new Color(250, 250, 250));
        this.chkBloquearM6.setFont(new Font("Dialog", 0, 11));
        this.chkBloquearM6.setText("Bloquear modelo 6 na impressão de requisições");
        this.chkBloquearM6.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.chkBloquearM6.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkBloquearM6ActionPerformed(evt);
            }
        });

        this.chkBloquearM4.setBackground(new Color(250, 250, 250));
        this.chkBloquearM4.setFont(new Font("Dialog", 0, 11));
        this.chkBloquearM4.setText("Bloquear modelo 4 na impressão de requisições");
        this.chkBloquearM4.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.chkBloquearM4.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkBloquearM4ActionPerformed(evt);
            }
        });

        this.chkBloquearCota.setBackground(new Color(250, 250, 250));
        this.chkBloquearCota.setFont(new Font("Dialog", 0, 11));
        this.chkBloquearCota.setText("Bloquear requisição utilizando cota principal desvantajosa");
        this.chkBloquearCota.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.chkBloquearCota.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkBloquearCotaActionPerformed(evt);
            }
        });

        this.chkMEMPCA.setBackground(new Color(250, 250, 250));
        this.chkMEMPCA.setFont(new Font("Dialog", 0, 11));
        this.chkMEMPCA.setText("Permitir cadastro de Memorando e Processo Administrativo");
        this.chkMEMPCA.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.chkMEMPCA.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkMEMPCAActionPerformed(evt);
            }
        });

        // Right checkbox column in jPanel6, split by jSeparator4, with the day field beside its
        // checkbox at a fixed width of 60.
        GroupLayout jPanel6Layout = new GroupLayout(this.jPanel6);
        this.jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel6Layout.createSequentialGroup()
                    .addContainerGap()
                    .add(jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel6Layout.createSequentialGroup()
                            .add(jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
                                .add(this.chkHabilitarFornecedor)
                                .add(this.chkValidarAdiant)
                                .add(this.chkFinalizarRCMS)
                                .add(this.chkFinalidadeFundeb)
                                .add(this.chkValidarReserva)
                                .add(this.chkHabilitarLicitacao)
                                .add(this.chkvalidarDotacaoAtiva)
                                .add(this.chkPesquisarfornecedorCNPJ)
                                .add(this.chkBloquearPrazo)
                                .add(this.chkPesquisaFornecedor)
                                .add(this.chkDadosProcesso)
                                .add(this.chkNaoVerificarAta)
                                .add(this.chkDesabilitarBuscaFornecedor)
                                .add(this.chkVariasAssinatRCMS, GroupLayout.PREFERRED_SIZE, 228, GroupLayout.PREFERRED_SIZE)
                                .add(this.chkJustificativaCotacao, GroupLayout.PREFERRED_SIZE, 461, GroupLayout.PREFERRED_SIZE)
                                .add(this.chkJustificativa, GroupLayout.PREFERRED_SIZE, 265, GroupLayout.PREFERRED_SIZE)
                                .add(this.chkBloquearM4)
                                .add(this.chkBloquearM5)
                                .add(this.chkBloquearM6))
                            .addContainerGap(610, Short.MAX_VALUE))
                        .add(this.jSeparator4)
                        .add(jPanel6Layout.createSequentialGroup()
                            .add(jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
                                .add(this.chkBloquearMenos3Cotacoes)
                                .add(this.chkNaoExibirMensagemBloqueada)
                                .add(this.chkExigirFormularioObras)
                                .add(this.chckVencimentoAta)
                                .add(jPanel6Layout.createSequentialGroup()
                                    .add(this.chkGerarRelatorioContratos)
                                    .addPreferredGap(LayoutStyle.RELATED)
                                    .add(this.txtDiasRelatorioContratos, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                                .add(this.chkExigirDadosFaseIV, GroupLayout.PREFERRED_SIZE, 461, GroupLayout.PREFERRED_SIZE)
                                .add(this.chkBloquearInclusao)
                                .add(this.chkBloquearCota)
                                .add(this.chkMEMPCA))
                            .add(0, 0, Short.MAX_VALUE))))
        );
        // Vertical order of the right column: jSeparator4 is fixed at 10 pixels, and the last
        // checkbox is pushed down by a flexible gap.
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel6Layout.createSequentialGroup()
                    .add(this.chkHabilitarFornecedor)
                    .add(4, 4, 4)
                    .add(this.chkValidarAdiant)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkBloquearMenos3Cotacoes)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkNaoExibirMensagemBloqueada)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkExigirFormularioObras)
                    .addPreferredGap(LayoutStyle.UNRELATED)
                    .add(this.jSeparator4, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                    .add(4, 4, 4)
                    .add(this.chkFinalizarRCMS)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkFinalidadeFundeb)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkValidarReserva)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkHabilitarLicitacao)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkvalidarDotacaoAtiva)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkPesquisarfornecedorCNPJ)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkBloquearPrazo)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkPesquisaFornecedor)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkDadosProcesso)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkNaoVerificarAta)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkDesabilitarBuscaFornecedor)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkVariasAssinatRCMS)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkJustificativa)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkJustificativaCotacao)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkExigirDadosFaseIV)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(jPanel6Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(this.chkGerarRelatorioContratos)
                        .add(this.txtDiasRelatorioContratos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chckVencimentoAta)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkBloquearInclusao)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkBloquearM4)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkBloquearM5)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkBloquearM6)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.chkBloquearCota)
                    .addPreferredGap(LayoutStyle.RELATED, -1, Short.MAX_VALUE)
                    .add(this.chkMEMPCA)
                    .addContainerGap())
        );

        this.jLabel8.setFont(new Font("Dialog", 0, 11)); // NOI18N
        this.jLabel8.setText("Processo da dispensa:");

        this.txtProcesso.setBackground(new Color(250, 250, 250));
        this.txtProcesso.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // Named ID_PROCESSO_DISP; the constructor later hides it together with its label.
        this.txtProcesso.setName("ID_PROCESSO_DISP"); // NOI18N

        this.btnDialogEmail.setBackground(new Color(250, 250, 250));
        this.btnDialogEmail.setText("Alterar e-mail de notificação de ata");
        // Listens for mouse clicks rather than action events, and runs the e-mail prompt with ok
        // false.
        this.btnDialogEmail.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                btnDialogEmailMouseClicked(evt);
            }
        });

        // Opens DlgUsuariosAutorizados with the same acesso.
        this.btnAutorizarUsuarios.setBackground(new Color(250, 250, 250));
        this.btnAutorizarUsuarios.setText("Usuários autorizados a autorizar impressão");
        this.btnAutorizarUsuarios.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAutorizarUsuariosActionPerformed(evt);
            }
        });

        // jPanel5 puts the right checkbox column with the process label and field beside it, and
        // the two buttons below after a 24-pixel gap.
        GroupLayout jPanel5Layout = new GroupLayout(this.jPanel5);
        this.jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel5Layout.createSequentialGroup()
                    .addContainerGap()
                    .add(jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel5Layout.createSequentialGroup()
                            .add(this.jPanel6, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.RELATED, -1, Short.MAX_VALUE)
                            .add(this.jLabel8)
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(this.txtProcesso, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE))
                        .add(jPanel5Layout.createSequentialGroup()
                            .add(this.btnDialogEmail, GroupLayout.PREFERRED_SIZE, 209, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(this.btnAutorizarUsuarios)
                            .add(0, 0, Short.MAX_VALUE)))
                    .addContainerGap())
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel5Layout.createSequentialGroup()
                    .addContainerGap()
                    .add(jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel5Layout.createSequentialGroup()
                            .add(jPanel5Layout.createParallelGroup(GroupLayout.BASELINE)
                                .add(this.txtProcesso, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .add(this.jLabel8))
                            .add(0, 0, Short.MAX_VALUE))
                        .add(this.jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(24, 24, 24)
                    .add(jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(this.btnDialogEmail)
                        .add(this.btnAutorizarUsuarios))
                    .addContainerGap())
        );

        this.jLabel9.setFont(new Font("Dialog", 0, 11)); // NOI18N
        this.jLabel9.setText("Mensagem Rodapé:");

        this.txtMensagem1.setFont(new Font("Dialog", 0, 11)); // NOI18N
        this.txtMensagem1.setName("MENSAGEM_RODAPE"); // NOI18N

        this.jTextArea1.setColumns(20);
        this.jTextArea1.setRows(5);
        // The text area named ASSINATURA sits in jScrollPane2 under the 'Nome do Requisitante'
        // label.
        this.jTextArea1.setName("ASSINATURA"); // NOI18N
        this.jScrollPane2.setViewportView(this.jTextArea1);

        this.jLabel11.setBackground(new Color(250, 250, 250));
        this.jLabel11.setFont(new Font("Dialog", 0, 11)); // NOI18N
        this.jLabel11.setText("Limite de dispensa engenharia subelemento:");

        this.jLabel10.setBackground(new Color(250, 250, 250));
        this.jLabel10.setFont(new Font("Dialog", 0, 11)); // NOI18N
        this.jLabel10.setText("Limite dispensa geral fornecedor:");

        this.jLabel7.setBackground(new Color(250, 250, 250));
        this.jLabel7.setFont(new Font("Dialog", 0, 11)); // NOI18N
        this.jLabel7.setText("Limite de dispensa geral subelemento:");

        this.txtLimiteDispensaEngenharia.setFont(new Font("Dialog", 0, 11)); // NOI18N
        // The limit fields carry the names LIMITE_DISPENSA_ENGENHARIA, VL_LIMITE_FORNECEDOR,
        // VL_LIMITE_FORNECEDOR_ENG and LIMITE_DISPENSA.
        this.txtLimiteDispensaEngenharia.setName("LIMITE_DISPENSA_ENGENHARIA"); // NOI18N

        this.txtLimiteFornecedor.setFont(new Font("Dialog", 0, 11)); // NOI18N
        this.txtLimiteFornecedor.setName("VL_LIMITE_FORNECEDOR"); // NOI18N

        this.jLabel12.setBackground(new Color(250, 250, 250));
        this.jLabel12.setFont(new Font("Dialog", 0, 11)); // NOI18N
        this.jLabel12.setText("Limite dispensa engenharia fornecedor:");

        this.txtLimiteFornecedorEngenharia.setFont(new Font("Dialog", 0, 11)); // NOI18N
        this.txtLimiteFornecedorEngenharia.setName("VL_LIMITE_FORNECEDOR_ENG"); // NOI18N

        this.chkLimiteDispensaSubelemento.setBackground(new Color(250, 250, 250));
        this.chkLimiteDispensaSubelemento.setFont(new Font("Dialog", 0, 11));
        this.chkLimiteDispensaSubelemento.setText("Validar limite de dispensa por subelemento");
        this.chkLimiteDispensaSubelemento.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        // Each limit checkbox switches the editability of its two fields through its handler.
        this.chkLimiteDispensaSubelemento.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkLimiteDispensaSubelementoActionPerformed(evt);
            }
        });

        this.chkLimiteFornecedor.setBackground(new Color(250, 250, 250));
        this.chkLimiteFornecedor.setFont(new Font("Dialog", 0, 11));
        this.chkLimiteFornecedor.setText("Validar limite de dispensa por fornecedor");
        this.chkLimiteFornecedor.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.chkLimiteFornecedor.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkLimiteFornecedorActionPerformed(evt);
            }
        });

        this.chkAutorizaDispensa.setBackground(new Color(250, 250, 250));
        this.chkAutorizaDispensa.setFont(new Font("Dialog", 0, 11));
        this.chkAutorizaDispensa.setText("Autorizar dispensa de licitação");
        this.chkAutorizaDispensa.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.chkAutorizaDispensa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkAutorizaDispensaActionPerformed(evt);
            }
        });

        this.txtLimiteDispensa.setFont(new Font("Dialog", 0, 11)); // NOI18N
        this.txtLimiteDispensa.setName("LIMITE_DISPENSA"); // NOI18N

        // Body layout: top separator, the two checkbox panels side by side, the limit section,
        // then the signature and message fields, left-aligned at mostly fixed widths.
        GroupLayout pnlCorpoLayout = new GroupLayout(this.pnlCorpo);
        this.pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(
            pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                .add(pnlCorpoLayout.createSequentialGroup()
                    .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(this.jSeparator1, GroupLayout.PREFERRED_SIZE, 1503, GroupLayout.PREFERRED_SIZE)
                        .add(pnlCorpoLayout.createSequentialGroup()
                            .add(12, 12, 12)
                            .add(this.jLabel4))
                        .add(pnlCorpoLayout.createSequentialGroup()
                            .add(12, 12, 12)
                            .add(this.jLabel5))
                        .add(pnlCorpoLayout.createSequentialGroup()
                            .add(10, 10, 10)
                            .add(this.txtMensagem, GroupLayout.PREFERRED_SIZE, 1150, GroupLayout.PREFERRED_SIZE))
                        .add(pnlCorpoLayout.createSequentialGroup()
                            .add(12, 12, 12)
                            .add(this.jLabel9))
                        .add(pnlCorpoLayout.createSequentialGroup()
                            .add(10, 10, 10)
                            .add(this.txtMensagem1, GroupLayout.PREFERRED_SIZE, 1150, GroupLayout.PREFERRED_SIZE))
                        .add(pnlCorpoLayout.createParallelGroup(GroupLayout.TRAILING, false)
                            .add(1, pnlCorpoLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(this.jScrollPane2))
                            .add(1, pnlCorpoLayout.createSequentialGroup()
                                .add(10, 10, 10)
                                .add(this.txtAssinatura1, GroupLayout.DEFAULT_SIZE, 1150, Short.MAX_VALUE))
                            )
                        .add(pnlCorpoLayout.createSequentialGroup()
                            .addContainerGap()
                            .add(this.jLabel3))
                        .add(pnlCorpoLayout.createSequentialGroup()
                            .addContainerGap()
                            .add(this.jSeparator5, GroupLayout.PREFERRED_SIZE, 1133, GroupLayout.PREFERRED_SIZE))
                        .add(pnlCorpoLayout.createSequentialGroup()
                            .addContainerGap()
                            .add(this.jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.RELATED)
                            .add(this.jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            )
                    .add(0, 0, Short.MAX_VALUE))
                .add(pnlCorpoLayout.createSequentialGroup()
                    .addContainerGap()
                    .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(this.jSeparator2, GroupLayout.PREFERRED_SIZE, 1133, GroupLayout.PREFERRED_SIZE)
                        .add(pnlCorpoLayout.createSequentialGroup()
                            .add(10, 10, 10)
                            .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                                .add(this.chkAutorizaDispensa)
                                .add(pnlCorpoLayout.createSequentialGroup()
                                    .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING, false)
                                        .add(this.chkLimiteFornecedor)
                                        .add(pnlCorpoLayout.createSequentialGroup()
                                            .add(this.jLabel10)
                                            .addPreferredGap(LayoutStyle.RELATED, -1, Short.MAX_VALUE)
                                            .add(this.txtLimiteFornecedor, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE))
                                        .add(2, pnlCorpoLayout.createSequentialGroup()
                                            .add(this.jLabel12)
                                            .addPreferredGap(LayoutStyle.UNRELATED)
                                            .add(this.txtLimiteFornecedorEngenharia, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)))
                                    .add(123, 123, 123)
                                    .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                                        .add(this.chkLimiteDispensaSubelemento)
                                        .add(pnlCorpoLayout.createSequentialGroup()
                                            .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                                                .add(this.jLabel11)
                                                .add(this.jLabel7))
                                            .add(29, 29, 29)
                                            .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                                                .add(this.txtLimiteDispensa, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
                                                .add(this.txtLimiteDispensaEngenharia, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                                                )
                                            ))
                                    ))))
                    .addContainerGap(-1, Short.MAX_VALUE))
        );
        // Vertical order of the body. In the limit section the supplier limits sit on the left and
        // the subelement limits on the right, each row aligned on the baseline.
        pnlCorpoLayout.setVerticalGroup(
            pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                .add(pnlCorpoLayout.createSequentialGroup()
                    .add(this.jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(7, 7, 7)
                    .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(this.jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .add(this.jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(38, 38, 38)
                    .add(this.jSeparator2, GroupLayout.PREFERRED_SIZE, 1, GroupLayout.PREFERRED_SIZE)
                    .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(pnlCorpoLayout.createSequentialGroup()
                            .addPreferredGap(LayoutStyle.UNRELATED)
                            .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                                .add(this.chkLimiteFornecedor)
                                .add(this.chkLimiteDispensaSubelemento))
                            .add(18, 18, 18)
                            .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                                .add(this.jLabel10)
                                .add(this.txtLimiteFornecedor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .add(18, 18, 18)
                            .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                                .add(this.jLabel12)
                                .add(this.txtLimiteFornecedorEngenharia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                        .add(pnlCorpoLayout.createSequentialGroup()
                            .add(41, 41, 41)
                            .add(pnlCorpoLayout.createParallelGroup(GroupLayout.TRAILING)
                                .add(this.jLabel7)
                                .add(this.txtLimiteDispensa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            )
                            .add(18, 18, 18)
                            .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                                .add(this.jLabel11)
                                .add(this.txtLimiteDispensaEngenharia, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                )
                            ))
                    .addPreferredGap(LayoutStyle.RELATED, 9, Short.MAX_VALUE)
                    .add(this.chkAutorizaDispensa)
                    .add(51, 51, 51)
                    .add(this.jSeparator5, GroupLayout.PREFERRED_SIZE, 7, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.jLabel3)
                    .add(18, 18, 18)
                    .add(this.jScrollPane2, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.jLabel4)
                    .add(8, 8, 8)
                    .add(this.txtAssinatura1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(6, 6, 6)
                    .add(this.jLabel5)
                    .add(8, 8, 8)
                    .add(this.txtMensagem, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(6, 6, 6)
                    .add(this.jLabel9)
                    .add(8, 8, 8)
                    .add(this.txtMensagem1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(32, 32, 32))
        );

        // pnlCorpo becomes the scroll pane's view once its layout is complete.
        this.jScrollPane1.setViewportView(this.pnlCorpo);

        // Mnemonic C on Cancel and O on OK, alongside the F5/F6 labels.
        this.jButton3.setFont(new Font("Dialog", 0, 12));
        this.jButton3.setMnemonic('C');
        this.jButton3.setText("F5 - Cancelar");
        this.jButton3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        this.jButton2.setFont(new Font("Dialog", 0, 12));
        this.jButton2.setMnemonic('O');
        this.jButton2.setText("F6 - Ok");
        this.jButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        // Content pane: header, body scroll pane at 566 pixels high, the 2-pixel divider, then the
        // buttons offset 485 pixels from the left.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
                .add(this.jScrollPane1, GroupLayout.DEFAULT_SIZE, 1192, Short.MAX_VALUE)
                .add(this.jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(this.jPanel1, GroupLayout.DEFAULT_SIZE, 1192, Short.MAX_VALUE)
                .add(layout.createSequentialGroup()
                    .add(485, 485, 485)
                    .add(this.jButton2)
                    .add(10, 10, 10)
                    .add(this.jButton3)
                    .addContainerGap(-1, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                    .add(this.jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.RELATED)
                    .add(this.jScrollPane1, GroupLayout.PREFERRED_SIZE, 566, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.UNRELATED)
                    .add(this.jPanel2, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.UNRELATED, -1, Short.MAX_VALUE)
                    .add(layout.createParallelGroup(GroupLayout.LEADING)
                        .add(this.jButton2)
                        .add(this.jButton3))
                    .add(37, 37, 37))
        );

        // pack sizes the dialog from the preferred sizes set above; the constructor calls
        // centralizar afterwards.
        pack();
    }

    /**
     * The OK button takes the same path as F6.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        eventoF6();
    }

    /**
     * Cancel only disposes, as eventoF5 does, so nothing is saved and Global is unchanged.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * Runs the e-mail prompt with ok false, the same call the mouse listener makes.
     */
    private void btnDialogEmailActionPerformed(ActionEvent evt) {
        atualizaEmailNotificacaoAta(false);
    }

    /**
     * Empty: the dispensa checkbox has no immediate effect. Its state is read only when saving.
     */
    private void chkAutorizaDispensaActionPerformed(ActionEvent evt) {

    }

    /**
     * Makes both per-supplier limit fields editable exactly while the checkbox is checked. It
     * ignores evt, so selecionarChecks can call it with null.
     */
    private void chkLimiteFornecedorActionPerformed(ActionEvent evt) {
        txtLimiteFornecedor.setEditable(chkLimiteFornecedor.isSelected());
        txtLimiteFornecedorEngenharia.setEditable(chkLimiteFornecedor.isSelected());
    }

    /**
     * Same rule for the two subelement dispensa limits, which follow chkLimiteDispensaSubelemento.
     * It also ignores evt, for the null call in selecionarChecks.
     */
    private void chkLimiteDispensaSubelementoActionPerformed(ActionEvent evt) {
        txtLimiteDispensa.setEditable(chkLimiteDispensaSubelemento.isSelected());
        txtLimiteDispensaEngenharia.setEditable(chkLimiteDispensaSubelemento.isSelected());
    }

    /**
     * Opens the authorised-users dialog centred on screen, since the reference component is null.
     */
    private void btnAutorizarUsuariosActionPerformed(ActionEvent evt) {
        DlgUsuariosAutorizados dlg = new DlgUsuariosAutorizados(acesso);
        dlg.setLocationRelativeTo(null);
        dlg.setVisible(true);
    }

    /**
     * Mouse-click path for the e-mail button; ok false forces the prompt while the ata check is
     * on.
     */
    private void btnDialogEmailMouseClicked(MouseEvent evt) {
        atualizaEmailNotificacaoAta(false);
    }

    /**
     * Empty, like most checkbox handlers below. These options take effect only through
     * camposExtrasSalvar and atualizarGlobal when the dialog is confirmed.
     */
    private void chkBloquearM4ActionPerformed(ActionEvent evt) {

    }

    private void chkBloquearM6ActionPerformed(ActionEvent evt) {

    }

    private void chkBloquearM5ActionPerformed(ActionEvent evt) {

    }

    private void chkBloquearInclusaoActionPerformed(ActionEvent evt) {

    }

    private void chkExigirFormularioObrasActionPerformed(ActionEvent evt) {

    }

    private void chkNaoExibirMensagemBloqueadaActionPerformed(ActionEvent evt) {

    }

    private void chkBloquearMenos3CotacoesActionPerformed(ActionEvent evt) {

    }

    /**
     * Checking the ata box opens the prompt at once; unchecking it hides the e-mail button.
     */
    private void chckVencimentoAtaActionPerformed(ActionEvent evt) {
        atualizaEmailNotificacaoAta(false);
    }

    /**
     * Keeps the day field enabled only while the contract-report option is checked. The
     * constructor sets the initial state the same way.
     */
    private void chkGerarRelatorioContratosActionPerformed(ActionEvent evt) {
        txtDiasRelatorioContratos.setEnabled(chkGerarRelatorioContratos.isSelected());
    }

    /**
     * Empty: permission to alter a requisition that has an OF is only saved on confirm.
     */
    private void chkAlteracaoRCMSComOFActionPerformed(ActionEvent evt) {

    }

    private void chkBloquearM3ActionPerformed(ActionEvent evt) {

    }

    private void chkBloquearM2ActionPerformed(ActionEvent evt) {

    }

    private void chkBloquearM1ActionPerformed(ActionEvent evt) {

    }

    /**
     * Empty: the total-value block is only saved on confirm, as BLOQUEAR_TOTAL.
     */
    private void chkBloquearTotalActionPerformed(ActionEvent evt) {

    }

    private void chkExigirDadosCotacaoActionPerformed(ActionEvent evt) {

    }

    private void chkBloquearRcmsSemItensActionPerformed(ActionEvent evt) {

    }

    private void chkExigePreenchimentoFiscalizacaoActionPerformed(ActionEvent evt) {

    }

    private void chkExibirAvisoMaterialSemVinculoCatalogoActionPerformed(ActionEvent evt) {

    }

    private void chkExecucaoAtaRegistroActionPerformed(ActionEvent evt) {

    }

    private void chkExecucaoContratoActionPerformed(ActionEvent evt) {

    }

    /**
     * Empty: the ficha-de-despesa option is only saved on confirm, as USAR_FICHA_DESPESA.
     */
    private void chkFichaDespesaActionPerformed(ActionEvent evt) {

    }

    private void chkBloquearCotaActionPerformed(ActionEvent evt) {

    }

    /**
     * Empty: the memorando and processo administrativo option is only saved on confirm, as MEM_PCA
     * and Global.cadPCAMEM.
     */
    private void chkMEMPCAActionPerformed(ActionEvent evt) {

    }

}
