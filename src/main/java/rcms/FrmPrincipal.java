/*
 * Builds and runs the main window of the requisition (RCMS) module. The constructor runs in a
 * fixed order: it lays out the menu bar, shows or hides items from parameters in Global, registers
 * permission items, and applies permissions unless the user is an administrator. It then shows
 * unread notices, installs the default RCMS body panel, fills the custom-query submenu on a
 * background thread, and may offer a report of contracts ending soon. Each menu handler opens a
 * dialog or embeds a panel in the body through the inherited exibirPanel. The handlers all share
 * the acesso connection object and the static Global settings. The fecharLogoff flag decides
 * whether closing the window ends the process or returns to login.
 */
package rcms;

import componente.Acesso;
import componente.Callback;
import componente.EddyDataSource;
import componente.EddyLinkLabel;
import componente.Util;

import comum.DlgExportarOFPorFornecedor;
import comum.DlgImprimirCompra;
import comum.DlgImprimirOrdemConferencia;
import comum.DlgImprimirReserva;
import comum.DlgOrdemFornecimentoUFESP;
import comum.PesquisarDespesa;
import comum.cadastro.Contrato;
import comum.cadastro.UsuarioAdministracaoCad;
import comum.consulta.ConsultaFornecedor;
import comum.consulta.DlgConsultaRotinaUsuario;
import comum.consulta.FrmConsultaSaldoAta;
import comum.consulta.FrmConsultaSaldoContrato;
import comum.contrato.DlgSaldoContrato;
import comum.email.EnviarEmail;
import comum.licitacao.DlgBuscaLicitacao;
import comum.licitacao.DlgContratoOpcao1;
import comum.licitacao.DlgExportarBPS;
import comum.rcms.CreditoCota;
import comum.rcms.DlgEmissaoRCMS;
import comum.rcms.DlgExibirRcmsUnidade;
import comum.rcms.DlgImprimirRcms;
import comum.rcms.DlgImprimirRcmsData;
import comum.rcms.DlgRcmsCotacao;

import consulta.DlgPspQtdeRCMS;
import consulta.DlgRCMSsEmAberto;
import consulta.FrmConsultaMaterial;

import contabil.consultapersonalizada.ConsultaMenu;
import contabil.consultapersonalizada.FrmConsultaPersonalizada;
import contabil.consultapersonalizada.FrmExibirConsultaPersonalizada;

import eddydata.FontePermissaoPadrao;
import eddydata.Permissao;
import eddydata.UsuarioPermissao;
import eddydata.calculadora.Interface;
import eddydata.usuario.v2.DlgUsuario;
import eddydata.usuario.v2.UsuarioCad;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.mail.MessagingException;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import rcms.pedidoprorrogacao.PedidoProrrogacao;

import relatorio.RltAtaRegistro;
import relatorio.RptContrato;
import relatorio.RptCotaAnual;
import relatorio.RptSaldoLicitacao;

/**
 * Main frame of the RCMS module, built on the shared comum.modelo.FrmPrincipal base. The base
 * supplies setCorpo, setCorpoPadrao, exibirCorpoPadrao, centralizar, exibirPanel and the callback
 * handed to embedded panels. Those panels use that callback to hand control back to the frame when
 * they finish.
 */
public class FrmPrincipal extends comum.modelo.FrmPrincipal {

    /**
     * Permission path of the Principal item created in criarPermissoesExtras; its four actions
     * pick the RCMS access level stored in permissaoRcms.
     */
    private static final String path_rcms_permissao = "Principal, RCMS";
    /**
     * Database access object shared by every dialog and panel opened here; logoff disconnects it
     * before the login screen is shown again.
     */
    private final Acesso acesso;
    /**
     * Permission manager built in the constructor from the menu bar; cadastroUsuario passes its
     * permission tree to the user editor so the same items, including the extra ones added here,
     * can be granted there.
     */
    private final UsuarioPermissao permissao;
    /**
     * Holds the RCMS panel that the constructor installs as the default body shown by
     * exibirCorpoPadrao.
     */
    private final RCMS rcms_2;
    /**
     * Set to true only by logoff, just before dispose, so formWindowClosed skips System.exit and
     * the application can reopen the login screen instead of terminating.
     */
    private boolean fecharLogoff = false;
    /**
     * Access level for the RCMS panel; it starts null and only the four Principal permission
     * actions registered in criarPermissoesExtras assign it.
     */
    private Global.PermissaoRcms permissaoRcms;
    /**
     * Calculator window created on first use in itmCalculadoraActionPerformed and reused
     * afterwards, so its state survives between openings.
     */
    private Interface calculadora;
    /**
     * Permission path of the item whose two actions switch Global.podeDesbloquear on or off.
     */
    private static final String path_desbloquear_rcms_permissao = "Principal, DESBLOQUEAR_RCMS";
    private JMenuItem itemConsultaPersonalizada;
    private JMenuItem itemNotificacaoFornecedor;
    private JMenuItem itmAjusteCota;
    private JMenuItem itmAuditoria;
    private JMenuItem itmCalculadora;
    private JMenuItem itmConsultaFornecedor;
    private JMenuItem itmEmissao;
    private JMenuItem itmListaRcmsAutorizada;
    private JMenuItem itmListaRcmsEncaminhadaGabinete;
    private JMenuItem itmListaRcmsVeiculo;
    private JMenuItem itmListagemRcmsDotacao;
    public JMenuItem itmLogoff;
    private JMenuItem itmManutCota;
    private JMenuItem itmMapaPreco;
    private JMenuItem itmMenuConsulta;
    public JMenuItem itmNotaVersao;
    private JMenuItem itmOfConferencia;
    private JMenuItem itmOfFornecedor;
    private JMenuItem itmOfUFESP;
    private JMenuItem itmOrdem;
    private JMenuItem itmParametro;
    public JMenuItem itmPreLiquidacao;
    public JMenuItem itmPreLiquidacao1;
    public JMenuItem itmPreLiquidacaoNFServico;
    private JMenuItem itmQtdeRcms;
    private JMenuItem itmRRMListagem;
    private JMenuItem itmRcmsBaixa;
    private JMenuItem itmRcmsExcluida;
    private JMenuItem itmRcmsUnidade;
    private JMenuItem itmRequisicao;
    private JMenuItem itmRequisicaoDestinoTotalizado;
    private JMenuItem itmSaldoCotaAnual;
    private JMenuItem itmSaldoLicitacao;
    private JMenuItem itmSaldoLicitacao1;
    private JMenuItem itmSaldoLicitacao2;
    public JMenuItem itmUsuario;
    private JMenuItem jMenuItem1;
    private JMenuItem jMenuItem10;
    private JMenuItem jMenuItem11;
    private JMenuItem jMenuItem13;
    private JMenuItem jMenuItem2;
    private JMenuItem jMenuItem3;
    private JMenuItem jMenuItem4;
    private JMenuItem jMenuItem5;
    private JMenuItem jMenuItem6;
    private JMenuItem jMenuItem7;
    private JMenuItem jMenuItem8;
    private JMenuItem jMenuItem9;
    private JPanel jPanel9;
    private JSeparator jSeparator1;
    private JSeparator jSeparator10;
    private JPopupMenu.Separator jSeparator11;
    private JPopupMenu.Separator jSeparator12;
    private JSeparator jSeparator2;
    private JPopupMenu.Separator jSeparator27;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    private JSeparator jSeparator5;
    private JSeparator jSeparator6;
    private JSeparator jSeparator62;
    private JSeparator jSeparator7;
    private JSeparator jSeparator8;
    private JSeparator jSeparator9;
    private JLabel lblCompetencia;
    private JLabel lblData;
    private JLabel lblOrgao;
    /**
     * Public link label showing the logged user's name; clicking it opens that user's own
     * registration through lblUsuarioMouseClicked.
     */
    public EddyLinkLabel lblUsuario;
    public JMenu mnuConfigurar;
    private JMenu mnuConsulta;
    private JMenu mnuConsultaPersonalizada;
    private JMenu mnuConsultaPersonalizada1;
    private JMenuItem mnuExecucaoAtaRegistro;
    private JMenuItem mnuExecucaoContrato;
    private JMenuItem mnuExportarBPS;
    private JMenuItem mnuFornecedores;
    private JMenuBar mnuPrincipal;
    public JMenu mnuRelatorio;
    private JMenu mnuSair;
    private JPanel pnlCorpo;
    private JPanel pnlStatusBar;
    private JMenuItem txtRCMSemAberto;

    /**
     * Creates new form FrmPrincipal
     */
    public FrmPrincipal(Acesso acesso) {
        // The window title joins the version string from Global.versao and the entity name, and
        // the base class also receives the partner object from Global.getParceiro().
        super(Global.getParceiro(), "Acme RCMS - ver. " + Global.versao.getVersao() + " - " + Global.entidade);
        this.acesso = acesso;
        // Must run first: every later step reads menu items and labels that only exist after
        // initComponents has created them.
        initComponents();

        // The OF - UFESP report item stays hidden unless the parameter row for the current
        // exercise exists and its first column, UTILIZAR_UFESP, equals S. For example, no row
        // gives null and the item is hidden; a row of S and a number shows it.
        boolean visivel = false;
        Object[] dados = dadosUFESP();
        if (dados != null) {
            if (dados[0] != null && dados[0].equals("S")) {
                visivel = true;
            }
        }
        itmOfUFESP.setVisible(visivel);

        // Fixes the frame at 1440 by 900 pixels, replacing the size computed by pack at the end of
        // initComponents.
        setSize(1440, 900);
        lblUsuario.setText(Global.Usuario.nome);

        // Permissão padrão
        permissao = new UsuarioPermissao(false, acesso);
        permissao.setFontePermissao(new FontePermissaoPadrao(acesso, Global.Usuario.perfil));

        // Builds the permission structure from the menu bar created by initComponents, so it has
        // to follow that call; items added to the bar later are not part of this structure.
        permissao.criarEstrutura(mnuPrincipal);

        // Exibe o menu de fornecedores conforme o parâmetro
        mnuFornecedores.setVisible(Global.habilitarFornecedor);

        // Takes the permission tree so this frame can add its own items beside the ones derived
        // from the menu.
        Permissao perm = permissao.getPermissao();
        Permissao.Item i;

        //desbloquear rcms
        i = perm.addItem(path_desbloquear_rcms_permissao);
        i.setDescricao("Desbloquear RCMS");
        i.addAcao('N', "Bloquear", new Permissao.Acao() {
            @Override
            public void acao() {
                Global.podeDesbloquear = false;
            }
        });
        i.addAcao('S', "Permitir", new Permissao.Acao() {
            @Override
            public void acao() {
                Global.podeDesbloquear = true;
            }
        });

        // Fills the status bar with today's date, the exercise and the organ name, replacing the
        // placeholder texts set in initComponents.
        exibirStatusPrincipal();

        // Adds the Principal item whose actions set permissaoRcms; it is registered before
        // permissions are applied and before the RCMS panel is built from that field.
        criarPermissoesExtras(permissao);

        // Administrators skip both applying the structure to this frame's components and applying
        // the permission rules, so their menus stay as initComponents built them.
        if (!Global.administrador) {
            permissao.aplicarEstruturaComponentes(this);
            permissao.aplicarPermissoes();
        }

        //Módulo de Comunicados
        verificaComunicados();

        // The RCMS panel receives permissaoRcms as it stands at this point, which is why the
        // permission items are registered and applied above before this line runs.
        RCMS p = new RCMS(acesso, permissaoRcms);
        rcms_2 = p;
        // Starts the background load of the custom-query submenu; the constructor goes on without
        // waiting for it.
        criarMenuConsultasPersonalizadas();
        // The body container has to be given to the base class before the default panel is set and
        // shown, since exibirCorpoPadrao and exibirPanel place their panels inside it.
        setCorpo(pnlCorpo);
        setCorpoPadrao(p);
        centralizar();
        exibirCorpoPadrao();

        // May open a confirmation and a report of contracts that ended recently; verificaContratos
        // returns at once when the option is off or the day count is zero.
        verificaContratos(Global.exibirRelatorioContratos, Global.diasRelatorioContratos);
        // The contract-execution and registration-record entries under Consulta are shown only
        // when their Global parameters are on.
        mnuExecucaoContrato.setVisible(Global.execucaoContrato);
        mnuExecucaoAtaRegistro.setVisible(Global.execucaoAtaRegistro);

        // For one specific organ id and name pair, the menu at index 1 of the bar is removed. In
        // the order initComponents adds menus (Consulta 0, Relatórios 1, Manutenção 2, Sair 3),
        // that is the Relatórios menu.
        if (Global.Orgao.id.equals("010000") && Global.Orgao.nome.equals("CÂMARA MUNICIPAL DE FRANCA")) {
            mnuPrincipal.remove(1);
        }
    }

    /**
     * Opens the export of supply orders per supplier, passing the footer, signature, payment
     * settings and OF model flags from Global; the two trailing arguments are passed as false.
     */
    private void exibirDlgExportarOFPorFornecedor() {
        DlgExportarOFPorFornecedor dlg = new DlgExportarOFPorFornecedor(acesso, Global.exercicio, Global.Orgao.id, Global.Usuario.login,
                Global.rodape, Global.assinatura, Global.cargo,
                Global.utilizarCondPgto, Global.modelo2OF, Global.prazoPgto, Global.variasAssinaturas, false, false);
        dlg.setVisible(true);
    }

    /**
     * Registers the Principal item with four actions: A sets permissaoRcms to tudo, B to cadastro,
     * C to consulta and D to listagem. Whichever action the permission rules run decides the
     * access level the RCMS panel gets. The parameter has the same name as the field and is the
     * object the constructor passes in.
     */
    private void criarPermissoesExtras(UsuarioPermissao permissao) {
        final Permissao p = permissao.getPermissao();
        Permissao.Item i;

        //sistema RCMS
        i = p.addItem(path_rcms_permissao);
        i.setDescricao("Principal");
        i.addAcao('A', "Sem restrição", new Permissao.Acao() {
            @Override
            public void acao() {
                permissaoRcms = Global.PermissaoRcms.tudo;
            }
        });
        i.addAcao('B', "Incluir e Alterar", new Permissao.Acao() {
            @Override
            public void acao() {
                permissaoRcms = Global.PermissaoRcms.cadastro;
            }
        });
        i.addAcao('C', "Consulta", new Permissao.Acao() {
            @Override
            public void acao() {
                permissaoRcms = Global.PermissaoRcms.consulta;
            }
        });
        i.addAcao('D', "Listagem", new Permissao.Acao() {
            @Override
            public void acao() {
                permissaoRcms = Global.PermissaoRcms.listagem;
            }
        });
    }

    /**
     * The competence label shows only the exercise number, turned into text by concatenating it
     * with an empty string.
     */
    private void exibirStatusPrincipal() {
        lblData.setText(Util.hoje());
        lblCompetencia.setText(Global.exercicio + "");
        lblOrgao.setText(Global.Orgao.nome);
    }

    /**
     * Opens the system-parameter dialog on the shared access object.
     */
    private void exibirDlgParametro() {
        DlgParametro dlg = new DlgParametro(acesso);
        dlg.setVisible(true);
    }

    /**
     * Embeds the annual-quota adjustment panel in the body; the inherited callback is how the
     * panel returns control to the frame.
     */
    private void exibirAjusteCota() {
        AjusteCota pan = new AjusteCota(acesso, callback);
        exibirPanel(pan, "Ajuste da cota anual");
    }

    /**
     * Opens the requisition listing dialog centred on this frame, passing the admin flag and the
     * user's unit so the dialog can scope its data.
     */
    private void exibirRcms() {
        DlgImprimirRcms dlg = new DlgImprimirRcms(acesso, Global.Orgao.id, Global.exercicio, Global.Usuario.login, Global.rodape, Global.administrador, Global.id_unidade);
        dlg.setLocationRelativeTo(this);
        dlg.setVisible(true);
    }

    /**
     * Prepares the requisition emission dialog with the user's name, login, exercise, organ,
     * signature settings, rounding flag and the unit. The properties and the two quotation rules
     * are set before setVisible so the dialog already has them when it appears.
     */
    private void emissaoRcms() {
        DlgEmissaoRCMS dlg = new DlgEmissaoRCMS(acesso, 1, Global.Usuario.nome, Global.exercicio, Global.Orgao.id,
                Global.assinatura, Global.cargo, Global.usarFichaDespesa, Global.Usuario.login, Global.administrador,
                Global.id_unidade, Global.rodape, Global.mensagem_rel, Global.prazoPgto, Global.arredondarItens);

        dlg.setPropriedades(Global.propriedades);
        dlg.setHabilitarJustificativaCotacao(Global.habilitarJustificativaCotacao);
        dlg.setBloquearRequisicaoSemCotacoes(Global.bloquearRequisicaoSemCotacoes);
        dlg.setVisible(true);
    }

    /**
     * Uses the same dialog as exibirRcmsExcluida and differs only by the integer passed (1 here, 3
     * there) and the final flag (true here, false there).
     */
    private void exibirRcmsBaixada() {
        DlgImprimirRcmsData dlg = new DlgImprimirRcmsData(acesso, Global.Orgao.id, Global.exercicio, Global.Usuario.login,
                Global.rodape, 1, Global.administrador, Global.id_unidade, true);
        dlg.setLocationRelativeTo(this);
        dlg.setVisible(true);
    }

    /**
     * Same dialog as the written-off listing above, opened with integer 3 and the final flag
     * false.
     */
    private void exibirRcmsExcluida() {
        DlgImprimirRcmsData dlg = new DlgImprimirRcmsData(acesso, Global.Orgao.id, Global.exercicio, Global.Usuario.login,
                Global.rodape, 3, Global.administrador, Global.id_unidade, false);
        dlg.setLocationRelativeTo(this);
        dlg.setVisible(true);
    }

    /**
     * Opens the listing of requisitions grouped by administrative unit, centred on this frame.
     */
    private void exibirRcmsUnidade() {
        DlgExibirRcmsUnidade dlg = new DlgExibirRcmsUnidade(acesso, Global.Orgao.id, Global.exercicio, Global.Usuario.login, Global.rodape);
        dlg.setLocationRelativeTo(this);
        dlg.setVisible(true);
    }

    /**
     * Opens the user and permission editor with this frame's permission tree and the logged user's
     * profile, organ and login. It attaches an extra-data form bound to the current exercise and
     * organ.
     */
    private void cadastroUsuario() {
        DlgUsuario jan = new DlgUsuario(this, acesso, permissao.getPermissao(), "RCMS", Global.Usuario.perfil, Global.Orgao.id, Global.Usuario.login);
        jan.setInterfaceDadosExtra(new UsuarioAdministracaoCad(acesso, Global.exercicio, Global.Orgao.id));
        jan.setVisible(true);
    }

    /**
     * Opens the price-map (quotation) dialog centred on this frame.
     */
    private void emissaoMapa() {
        DlgRcmsCotacao dlg = new DlgRcmsCotacao(acesso, Global.Orgao.id, Global.exercicio, Global.rodape, Global.Usuario.login);
        dlg.setLocationRelativeTo(this);
        dlg.setVisible(true);
    }

    /**
     * Opens the supply-order print dialog; the two empty strings and the trailing false flags are
     * passed as they stand, and the payment and receipt options come from Global.
     */
    private void emissaoOrdem() {
        DlgImprimirCompra dlg = new DlgImprimirCompra(acesso, Global.Orgao.id, Global.exercicio, Global.Usuario.login, Global.rodape, "", "",
                Global.utilizarCondPgto, Global.modelo2OF, Global.prazoPgto, Global.imprimirReciboOF, Global.variasAssinaturas, false, false);
        dlg.setVisible(true);
    }

    /**
     * Opens the simple-conference version of the supply-order report.
     */
    private void emissaoOrdemConferencia() {
        DlgImprimirOrdemConferencia dlg = new DlgImprimirOrdemConferencia(acesso, Global.Orgao.id, Global.exercicio, Global.Usuario.login, Global.rodape);
        dlg.setVisible(true);
    }

    /**
     * Disposing the frame fires windowClosed; since fecharLogoff is still false here,
     * formWindowClosed then ends the process.
     */
    private void fechar() {
        dispose();
    }

    /**
     * Only proceeds after the user confirms. The flag is set before dispose so formWindowClosed
     * does not call System.exit. The connection is closed, and the login screen is reopened with
     * the saved properties.
     */
    private void logoff() {
        if (Util.confirmado("Deseja efetuar logoff?")) {
            fecharLogoff = true;
            acesso.desconectar();
            dispose();
            System.gc();
            Main.exibirLogin(Global.propriedades);
        }
    }

    /**
     * Opens the listing of requisitions with budget and quota balance; unlike most dialogs here it
     * receives the user's name rather than the login.
     */
    private void emissaoListagemRcmsDotacao() {
        DlgListagemRcmsDotacao dlg = new DlgListagemRcmsDotacao(acesso, Global.Orgao.id, Global.exercicio, Global.Usuario.nome, Global.rodape, Global.administrador, Global.id_unidade);
        dlg.setVisible(true);
    }

    /**
     * Emits the annual quota balance report; any exception is only printed to the error stream, so
     * the user gets no message when emission fails.
     */
    private void emissaoSaldoCotaAnual() {
        RptCotaAnual rpt = new RptCotaAnual(acesso);
        try {
            rpt.emitir(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the dialog of requisitions still open for the organ and exercise.
     */
    private void exibirRCMSsEmAberto() {
        DlgRCMSsEmAberto dlg = new DlgRCMSsEmAberto(acesso, Global.Orgao.id, Global.exercicio, Global.rodape);
        dlg.setVisible(true);
    }

    /**
     * Opens the material query window for the configured stock, exercise and organ, with the final
     * flag true.
     */
    private void exibirPsqSaldoMaterial() {
        FrmConsultaMaterial dlg = new FrmConsultaMaterial(acesso, Global.id_estoque, Global.exercicio, Global.Orgao.id, true);
        dlg.setVisible(true);
    }

    /**
     * The listing dialogs below take this frame as owner together with the access object and read
     * the rest of their settings themselves.
     */
    private void exibirDlgListagemRmcsDestino() {
        DlgListagemRcmsDestino dlg = new DlgListagemRcmsDestino(this, acesso);
        dlg.setVisible(true);
    }

    private void exibirDlgListagemRmcsEncaminhadaGabinete() {
        DlgListagemRcmsEncaminhadaGabinete dlg = new DlgListagemRcmsEncaminhadaGabinete(this, acesso);
        dlg.setVisible(true);
    }

    private void exibirDlgListagemRcmsSituacao() {
        DlgListagemRcmsSituacao dlg = new DlgListagemRcmsSituacao(this, acesso);
        dlg.setVisible(true);
    }

    private void exibirDlgListagemRmcsAutorizadaCompra() {
        DlgListagemRcmsAutorizadaCompra dlg = new DlgListagemRcmsAutorizadaCompra(this, acesso);
        dlg.setVisible(true);
    }

    private void exibirDlgListagemRmcsVeiculo() {
        DlgListagemRcmsVeiculo dlg = new DlgListagemRcmsVeiculo(this, acesso);
        dlg.setVisible(true);
    }

    /**
     * Opens the requisition quantity dialog; itmQtdeRcms under Consulta leads here.
     */
    private void exibirDlgQtdeRCMS() {
        DlgPspQtdeRCMS dlg = new DlgPspQtdeRCMS(acesso);
        dlg.setVisible(true);
    }

    /**
     * Quota maintenance receives the current month, taken by Util.getMes from the date Util.hoje
     * returns, along with the user's login, unit, admin flag, organ and exercise.
     */
    private void exibirCreditoCota() {
        int mes = Util.getMes(Util.hoje());
        CreditoCota frmCota = new CreditoCota(acesso, callback, Global.Usuario.login, Global.id_unidade, Global.administrador, Global.Orgao.id, Global.exercicio, mes);
        exibirPanel(frmCota, "Manutenção de Cotas");
    }

    /**
     * Embeds the contract panel with its supply-order section visible and directorate validation
     * following Global.validaDiretoriaRequistante; the date validation flag also comes from
     * Global.
     */
    private void cadastroContratos() {
        Contrato form = new Contrato(acesso, callback, Global.Orgao.id, false, Global.Usuario.login, Global.exercicio, Global.validarDtHomologa, true);
        form.setExibirOrdensFornecimento(true);
        form.setValidaDiretoria(Global.validaDiretoriaRequistante);
        exibirPanel(form, "Contratos");
    }

    /**
     * Opens the pending supply-order dialog used by the supplier notification item, passing an
     * empty string as its second argument.
     */
    private void imprimirDlgOfPendente() {
        DlgOfPendente dlg = new DlgOfPendente(acesso, "");
        dlg.setLocationRelativeTo(this);
        dlg.setVisible(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlCorpo = new JPanel();
        pnlStatusBar = new JPanel();
        jPanel9 = new JPanel();
        lblData = new JLabel();
        lblCompetencia = new JLabel();
        lblOrgao = new JLabel();
        jSeparator5 = new JSeparator();
        jSeparator6 = new JSeparator();
        jSeparator9 = new JSeparator();
        lblUsuario = new EddyLinkLabel();
        mnuPrincipal = new javax.swing.JMenuBar();
        mnuConsulta = new javax.swing.JMenu();
        jMenuItem7 = new javax.swing.JMenuItem();
        jMenuItem8 = new javax.swing.JMenuItem();
        jMenuItem3 = new javax.swing.JMenuItem();
        itmQtdeRcms = new javax.swing.JMenuItem();
        itmConsultaFornecedor = new javax.swing.JMenuItem();
        txtRCMSemAberto = new javax.swing.JMenuItem();
        jMenuItem1 = new javax.swing.JMenuItem();
        mnuConsultaPersonalizada = new javax.swing.JMenu();
        mnuExecucaoContrato = new javax.swing.JMenuItem();
        mnuExecucaoAtaRegistro = new javax.swing.JMenuItem();
        mnuExportarBPS = new javax.swing.JMenuItem();
        mnuRelatorio = new javax.swing.JMenu();
        itmEmissao = new javax.swing.JMenuItem();
        itmRequisicao = new javax.swing.JMenuItem();
        itmRequisicaoDestinoTotalizado = new javax.swing.JMenuItem();
        itmListaRcmsVeiculo = new javax.swing.JMenuItem();
        itmListaRcmsAutorizada = new javax.swing.JMenuItem();
        itmListaRcmsEncaminhadaGabinete = new javax.swing.JMenuItem();
        jMenuItem11 = new javax.swing.JMenuItem();
        itmMapaPreco = new javax.swing.JMenuItem();
        itmRRMListagem = new javax.swing.JMenuItem();
        jSeparator1 = new javax.swing.JSeparator();
        itmRcmsBaixa = new javax.swing.JMenuItem();
        itmRcmsExcluida = new javax.swing.JMenuItem();
        itmRcmsUnidade = new javax.swing.JMenuItem();
        jSeparator2 = new javax.swing.JSeparator();
        itmOrdem = new javax.swing.JMenuItem();
        itmOfConferencia = new javax.swing.JMenuItem();
        itmOfUFESP = new javax.swing.JMenuItem();
        itmOfFornecedor = new javax.swing.JMenuItem();
        jSeparator7 = new javax.swing.JSeparator();
        itmListagemRcmsDotacao = new javax.swing.JMenuItem();
        itmSaldoCotaAnual = new javax.swing.JMenuItem();
        jSeparator8 = new javax.swing.JSeparator();
        jMenuItem2 = new javax.swing.JMenuItem();
        jMenuItem4 = new javax.swing.JMenuItem();
        jMenuItem5 = new javax.swing.JMenuItem();
        jMenuItem6 = new javax.swing.JMenuItem();
        jMenuItem9 = new javax.swing.JMenuItem();
        jMenuItem10 = new javax.swing.JMenuItem();
        jSeparator12 = new JPopupMenu.Separator();
        itmSaldoLicitacao = new javax.swing.JMenuItem();
        itmSaldoLicitacao1 = new javax.swing.JMenuItem();
        itmSaldoLicitacao2 = new javax.swing.JMenuItem();
        mnuConsultaPersonalizada1 = new javax.swing.JMenu();
        jMenuItem13 = new javax.swing.JMenuItem();
        itemNotificacaoFornecedor = new javax.swing.JMenuItem();
        mnuConfigurar = new javax.swing.JMenu();
        itmCalculadora = new javax.swing.JMenuItem();
        jSeparator62 = new javax.swing.JSeparator();
        itmParametro = new javax.swing.JMenuItem();
        itmUsuario = new javax.swing.JMenuItem();
        jSeparator4 = new javax.swing.JSeparator();
        itmAjusteCota = new javax.swing.JMenuItem();
        itmManutCota = new javax.swing.JMenuItem();
        mnuFornecedores = new javax.swing.JMenuItem();
        jSeparator3 = new javax.swing.JSeparator();
        itmPreLiquidacao = new javax.swing.JMenuItem();
        itmPreLiquidacao1 = new javax.swing.JMenuItem();
        itmPreLiquidacaoNFServico = new javax.swing.JMenuItem();
        jSeparator11 = new JPopupMenu.Separator();
        itmAuditoria = new javax.swing.JMenuItem();
        jSeparator27 = new JPopupMenu.Separator();
        itmMenuConsulta = new javax.swing.JMenuItem();
        itemConsultaPersonalizada = new javax.swing.JMenuItem();
        jSeparator10 = new JSeparator();
        itmNotaVersao = new javax.swing.JMenuItem();
        itmLogoff = new javax.swing.JMenuItem();
        mnuSair = new javax.swing.JMenu();

        // Closing the window disposes it and exits; formWindowClosed also calls System.exit unless
        // a logoff is in progress.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setBackground(new java.awt.Color(255, 255, 255));
        // Routes window events to formWindowClosed, which holds the exit decision, and to
        // formWindowClosing, which has no body.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // pnlCorpo is the body container handed to setCorpo; its BorderLayout lets the shown panel
        // fill the centre of the frame.
        pnlCorpo.setBackground(new java.awt.Color(255, 255, 255));
        pnlCorpo.setLayout(new java.awt.BorderLayout());
        getContentPane().add(pnlCorpo, java.awt.BorderLayout.CENTER);

        // Status bar docked at the bottom of the frame; jPanel9 inside it holds the user, organ,
        // competence and date labels.
        pnlStatusBar.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED, new java.awt.Color(99, 130, 191), new java.awt.Color(255, 255, 255)));
        pnlStatusBar.setFont(new java.awt.Font("Dialog", 0, 11));
        pnlStatusBar.setPreferredSize(new java.awt.Dimension(100, 20));

        jPanel9.setOpaque(false);

        lblData.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        lblData.setHorizontalAlignment(SwingConstants.CENTER);
        // Placeholder texts for the date, competence and organ labels; exibirStatusPrincipal
        // overwrites all three during construction.
        lblData.setText("00/00/0000");

        lblCompetencia.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        lblCompetencia.setHorizontalAlignment(SwingConstants.CENTER);
        lblCompetencia.setText("xxxx de 0000");

        lblOrgao.setFont(new java.awt.Font("Arial", 0, 11)); // NOI18N
        lblOrgao.setHorizontalAlignment(SwingConstants.CENTER);
        lblOrgao.setText("xxxxxx");

        jSeparator5.setOrientation(SwingConstants.VERTICAL);

        jSeparator6.setOrientation(SwingConstants.VERTICAL);

        jSeparator9.setOrientation(SwingConstants.VERTICAL);

        lblUsuario.setBackground(new java.awt.Color(255, 255, 255));
        lblUsuario.setText("USUÁRIO");
        lblUsuario.setVerticalAlignment(SwingConstants.BOTTOM);
        lblUsuario.setFont(new java.awt.Font("Arial", 1, 11));
        lblUsuario.setName("PAGTO_RESTO"); // NOI18N
        lblUsuario.setOpaque(false);
        lblUsuario.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblUsuarioMouseClicked(evt);
            }
        });

        // Horizontal layout of the status row: user label 96 px, organ label stretching from 292
        // px, competence 148 px and date 68 px, with thin vertical separators between them. Only
        // the organ label can grow when the frame widens.
        GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(
            jPanel9Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel9Layout.createSequentialGroup()
                .addContainerGap()
                .add(lblUsuario, GroupLayout.PREFERRED_SIZE, 96, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jSeparator5, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(lblOrgao, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jSeparator6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(lblCompetencia, GroupLayout.PREFERRED_SIZE, 148, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jSeparator9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(lblData, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel9Layout.setVerticalGroup(
            jPanel9Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel9Layout.createSequentialGroup()
                .add(jPanel9Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, lblOrgao, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .add(jSeparator5)
                    .add(lblData)
                    .add(GroupLayout.TRAILING, jSeparator9)
                    .add(lblCompetencia, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(jSeparator6)
                    .add(lblUsuario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        GroupLayout pnlStatusBarLayout = new GroupLayout(pnlStatusBar);
        pnlStatusBar.setLayout(pnlStatusBarLayout);
        pnlStatusBarLayout.setHorizontalGroup(
            pnlStatusBarLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        pnlStatusBarLayout.setVerticalGroup(
            pnlStatusBarLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlStatusBarLayout.createSequentialGroup()
                .add(jPanel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        getContentPane().add(pnlStatusBar, java.awt.BorderLayout.SOUTH);

        // Consulta is the first menu added to the bar, so it sits at index 0.
        mnuConsulta.setText("Consulta");
        mnuConsulta.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        mnuConsulta.setName("MNUCONSULTA"); // NOI18N

        jMenuItem7.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        jMenuItem7.setText("Saldo de Contratos");
        jMenuItem7.setName("SALDO_CONTRATO"); // NOI18N
        jMenuItem7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem7ActionPerformed(evt);
            }
        });
        mnuConsulta.add(jMenuItem7);

        jMenuItem8.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        jMenuItem8.setText("Saldo das Atas");
        jMenuItem8.setName("SALDO_CONTRATO"); // NOI18N
        jMenuItem8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem8ActionPerformed(evt);
            }
        });
        mnuConsulta.add(jMenuItem8);

        jMenuItem3.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        jMenuItem3.setText("Materiais");
        jMenuItem3.setName("ITMPSQMATERIAL"); // NOI18N
        jMenuItem3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem3ActionPerformed(evt);
            }
        });
        mnuConsulta.add(jMenuItem3);

        itmQtdeRcms.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmQtdeRcms.setText("Quantidade de RCMS");
        itmQtdeRcms.setName("QUANTIDADE_RCMS"); // NOI18N
        itmQtdeRcms.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmQtdeRcmsActionPerformed(evt);
            }
        });
        mnuConsulta.add(itmQtdeRcms);

        itmConsultaFornecedor.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmConsultaFornecedor.setText("Fornecedor");
        itmConsultaFornecedor.setName("FORNECEDOR"); // NOI18N
        itmConsultaFornecedor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmConsultaFornecedorActionPerformed(evt);
            }
        });
        mnuConsulta.add(itmConsultaFornecedor);

        txtRCMSemAberto.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        txtRCMSemAberto.setText("RCMSs em aberto");
        txtRCMSemAberto.setName("RCMS_ABERTO"); // NOI18N
        txtRCMSemAberto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtRCMSemAbertoActionPerformed(evt);
            }
        });
        mnuConsulta.add(txtRCMSemAberto);

        jMenuItem1.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jMenuItem1.setText("Fichas de despesa");
        jMenuItem1.setName("fichaDesp"); // NOI18N
        jMenuItem1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem1ActionPerformed(evt);
            }
        });
        mnuConsulta.add(jMenuItem1);

        // This submenu starts empty; criarMenuConsultasPersonalizadas fills it from the database
        // after the window is built.
        mnuConsultaPersonalizada.setText("Consultas Personalizadas");
        mnuConsultaPersonalizada.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        mnuConsulta.add(mnuConsultaPersonalizada);

        mnuExecucaoContrato.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        mnuExecucaoContrato.setText("Execução Contrato");
        mnuExecucaoContrato.setName("ExecucaoContrato"); // NOI18N
        mnuExecucaoContrato.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuExecucaoContratoActionPerformed(evt);
            }
        });
        mnuConsulta.add(mnuExecucaoContrato);

        mnuExecucaoAtaRegistro.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        mnuExecucaoAtaRegistro.setText("Execução Ata Registro");
        mnuExecucaoAtaRegistro.setToolTipText("");
        mnuExecucaoAtaRegistro.setName("ExecucaoContrato"); // NOI18N
        mnuExecucaoAtaRegistro.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuExecucaoAtaRegistroActionPerformed(evt);
            }
        });
        mnuConsulta.add(mnuExecucaoAtaRegistro);
        mnuExecucaoAtaRegistro.getAccessibleContext().setAccessibleName("Execução Ata Registro ");

        mnuExportarBPS.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        mnuExportarBPS.setText("Exportar BPS");
        mnuExportarBPS.setToolTipText("");
        mnuExportarBPS.setName("ExecucaoContrato"); // NOI18N
        mnuExportarBPS.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuExportarBPSActionPerformed(evt);
            }
        });
        mnuConsulta.add(mnuExportarBPS);

        // The order of these mnuPrincipal.add calls sets the menu indices used by
        // mnuPrincipal.remove(1) in the constructor.
        mnuPrincipal.add(mnuConsulta);

        mnuRelatorio.setText("Relatórios");
        mnuRelatorio.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        mnuRelatorio.setName("RELATORIO"); // NOI18N
        mnuRelatorio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuRelatorioActionPerformed(evt);
            }
        });

        itmEmissao.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmEmissao.setText("Emissão de requisições");
        itmEmissao.setName("EMISSAO"); // NOI18N
        itmEmissao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmEmissaoActionPerformed(evt);
            }
        });
        mnuRelatorio.add(itmEmissao);

        itmRequisicao.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmRequisicao.setText("Listagem de requisições");
        itmRequisicao.setName("LISTAGEM_RCMS"); // NOI18N
        itmRequisicao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmRequisicaoActionPerformed(evt);
            }
        });
        mnuRelatorio.add(itmRequisicao);

        itmRequisicaoDestinoTotalizado.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmRequisicaoDestinoTotalizado.setText("Listagem de requisições por destino totalizado");
        itmRequisicaoDestinoTotalizado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmRequisicaoDestinoTotalizadoActionPerformed(evt);
            }
        });
        mnuRelatorio.add(itmRequisicaoDestinoTotalizado);

        itmListaRcmsVeiculo.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmListaRcmsVeiculo.setText("Listagem de requisições por veículo");
        itmListaRcmsVeiculo.setName("ITMLISTARCMSVEICULO"); // NOI18N
        itmListaRcmsVeiculo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmListaRcmsVeiculoActionPerformed(evt);
            }
        });
        mnuRelatorio.add(itmListaRcmsVeiculo);

        itmListaRcmsAutorizada.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmListaRcmsAutorizada.setText("Listagem de requisições autorizados para compra");
        itmListaRcmsAutorizada.setName("ITMLISTARCMSVEICULO"); // NOI18N
        itmListaRcmsAutorizada.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmListaRcmsAutorizadaActionPerformed(evt);
            }
        });
        mnuRelatorio.add(itmListaRcmsAutorizada);

        itmListaRcmsEncaminhadaGabinete.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmListaRcmsEncaminhadaGabinete.setText("Listagem de requisições encaminhadas para o gabinete");
        itmListaRcmsEncaminhadaGabinete.setName("ITMLISTARCMSVEICULO"); // NOI18N
        itmListaRcmsEncaminhadaGabinete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmListaRcmsEncaminhadaGabineteActionPerformed(evt);
            }
        });
        mnuRelatorio.add(itmListaRcmsEncaminhadaGabinete);

        jMenuItem11.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jMenuItem11.setText("Listagem de requisições por situação");
        jMenuItem11.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem11ActionPerformed(evt);
            }
        });
        mnuRelatorio.add(jMenuItem11);

        itmMapaPreco.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmMapaPreco.setText("Mapa de preços");
        itmMapaPreco.setName("MAPA"); // NOI18N
        itmMapaPreco.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmMapaPrecoActionPerformed(evt);
            }
        });
        mnuRelatorio.add(itmMapaPreco);

        itmRRMListagem.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmRRMListagem.setText("Listagem de RRMs");
        itmRRMListagem.setName("ITMRRMLISTAGEM"); // NOI18N
        itmRRMListagem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmRRMListagemActionPerformed(evt);
            }
        });
        mnuRelatorio.add(itmRRMListagem);

        mnuRelatorio.add(jSeparator1);

        itmRcmsBaixa.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmRcmsBaixa.setText("Requisições baixadas");
        itmRcmsBaixa.setName("RCMS_BAIXADA"); // NOI18N
        itmRcmsBaixa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmRcmsBaixaActionPerformed(evt);
            }
        });
        mnuRelatorio.add(itmRcmsBaixa);

        itmRcmsExcluida.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmRcmsExcluida.setText("Requisições excluídas");
        itmRcmsExcluida.setName("RCMS_EXCLUIDA"); // NOI18N
        itmRcmsExcluida.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmRcmsExcluidaActionPerformed(evt);
            }
        });
        mnuRelatorio.add(itmRcmsExcluida);

        itmRcmsUnidade.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmRcmsUnidade.setText("Requisições por unidade administrativa");
        itmRcmsUnidade.setName("RCMS_EXCLUIDA"); // NOI18N
        itmRcmsUnidade.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmRcmsUnidadeActionPerformed(evt);
            }
        });
        mnuRelatorio.add(itmRcmsUnidade);

        mnuRelatorio.add(jSeparator2);

        itmOrdem.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmOrdem.setText("Ordem de Fornecimento");
        itmOrdem.setName("RPT_ORDEM"); // NOI18N
        itmOrdem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmOrdemActionPerformed(evt);
            }
        });
        mnuRelatorio.add(itmOrdem);

        itmOfConferencia.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmOfConferencia.setText("OF - Simples Conferência");
        itmOfConferencia.setName("RPT_ORDEMCONFERENCIA"); // NOI18N
        itmOfConferencia.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmOfConferenciaActionPerformed(evt);
            }
        });
        mnuRelatorio.add(itmOfConferencia);

        itmOfUFESP.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmOfUFESP.setText("OF - UFESP");
        itmOfUFESP.setName("RPT_ORDEMCONFERENCIA"); // NOI18N
        itmOfUFESP.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmOfUFESPActionPerformed(evt);
            }
        });
        mnuRelatorio.add(itmOfUFESP);

        itmOfFornecedor.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmOfFornecedor.setText("OF - Fornecedor");
        itmOfFornecedor.setName("RPT_ORDEMCONFERENCIA"); // NOI18N
        itmOfFornecedor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmOfFornecedorActionPerformed(evt);
            }
        });
        mnuRelatorio.add(itmOfFornecedor);

        mnuRelatorio.add(jSeparator7);

        itmListagemRcmsDotacao.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmListagemRcmsDotacao.setText("Listagem de RCMS com saldo dotação/cota");
        itmListagemRcmsDotacao.setName("LISTAGEM_RCMS_DOTACAO"); // NOI18N
        itmListagemRcmsDotacao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmListagemRcmsDotacaoActionPerformed(evt);
            }
        });
        mnuRelatorio.add(itmListagemRcmsDotacao);

        itmSaldoCotaAnual.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmSaldoCotaAnual.setText("Saldo da cota anual");
        itmSaldoCotaAnual.setName("SALDO_COTA_ANUAL"); // NOI18N
        itmSaldoCotaAnual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmSaldoCotaAnualActionPerformed(evt);
            }
        });
        mnuRelatorio.add(itmSaldoCotaAnual);

        mnuRelatorio.add(jSeparator8);

        jMenuItem2.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        jMenuItem2.setText("Exportar OF para PDF por fornecedor");
        jMenuItem2.setName("OF_PDF"); // NOI18N
        jMenuItem2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem2ActionPerformed(evt);
            }
        });
        mnuRelatorio.add(jMenuItem2);

        jMenuItem4.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jMenuItem4.setText("Reserva de dotação");
        jMenuItem4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem4ActionPerformed(evt);
            }
        });
        mnuRelatorio.add(jMenuItem4);
        jMenuItem4.getAccessibleContext().setAccessibleDescription("reservaDotacao");

        jMenuItem5.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jMenuItem5.setText("Dados do contrato");
        jMenuItem5.setName("dadosContrato"); // NOI18N
        jMenuItem5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem5ActionPerformed(evt);
            }
        });
        mnuRelatorio.add(jMenuItem5);

        jMenuItem6.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jMenuItem6.setText("Saldo de contrato");
        jMenuItem6.setName("SaldoContrato"); // NOI18N
        jMenuItem6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem6ActionPerformed(evt);
            }
        });
        mnuRelatorio.add(jMenuItem6);

        jMenuItem9.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jMenuItem9.setText("Estimativa");
        jMenuItem9.setName("SaldoContrato"); // NOI18N
        jMenuItem9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem9ActionPerformed(evt);
            }
        });
        mnuRelatorio.add(jMenuItem9);

        jMenuItem10.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jMenuItem10.setText("Saldo de itens por processo");
        jMenuItem10.setName("SaldoContrato"); // NOI18N
        jMenuItem10.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem10ActionPerformed(evt);
            }
        });
        mnuRelatorio.add(jMenuItem10);

        mnuRelatorio.add(jSeparator12);

        itmSaldoLicitacao.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        itmSaldoLicitacao.setText("Saldo de Licitação");
        itmSaldoLicitacao.setName("SaldoContrato"); // NOI18N
        itmSaldoLicitacao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmSaldoLicitacaoActionPerformed(evt);
            }
        });
        mnuRelatorio.add(itmSaldoLicitacao);

        itmSaldoLicitacao1.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        itmSaldoLicitacao1.setText("Atas de Registro");
        itmSaldoLicitacao1.setName("SaldoContrato"); // NOI18N
        itmSaldoLicitacao1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmSaldoLicitacao1ActionPerformed(evt);
            }
        });
        mnuRelatorio.add(itmSaldoLicitacao1);

        itmSaldoLicitacao2.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        itmSaldoLicitacao2.setText("Pedido de Prorrogação");
        itmSaldoLicitacao2.setName("SaldoContrato"); // NOI18N
        itmSaldoLicitacao2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmSaldoLicitacao2ActionPerformed(evt);
            }
        });
        mnuRelatorio.add(itmSaldoLicitacao2);

        mnuConsultaPersonalizada1.setText("Documentos");
        mnuConsultaPersonalizada1.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N

        jMenuItem13.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jMenuItem13.setText("Coleta de Preço XLS");
        jMenuItem13.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItem13ActionPerformed(evt);
            }
        });
        mnuConsultaPersonalizada1.add(jMenuItem13);

        mnuRelatorio.add(mnuConsultaPersonalizada1);

        itemNotificacaoFornecedor.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        itemNotificacaoFornecedor.setText("Notificação ao fornecedor(Prazo de Entrega)");
        itemNotificacaoFornecedor.setName("SaldoContrato"); // NOI18N
        itemNotificacaoFornecedor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itemNotificacaoFornecedorActionPerformed(evt);
            }
        });
        mnuRelatorio.add(itemNotificacaoFornecedor);

        // Relatórios is added second and therefore sits at index 1 of the bar.
        mnuPrincipal.add(mnuRelatorio);

        mnuConfigurar.setText("Manutenção");
        mnuConfigurar.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        mnuConfigurar.setName("CONFIGURAR"); // NOI18N

        itmCalculadora.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmCalculadora.setText("Calculadora");
        itmCalculadora.setName("CALCULADORA"); // NOI18N
        itmCalculadora.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmCalculadoraActionPerformed(evt);
            }
        });
        mnuConfigurar.add(itmCalculadora);

        mnuConfigurar.add(jSeparator62);

        itmParametro.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmParametro.setText("Parâmetros do sistema");
        itmParametro.setName("PARAMETRO"); // NOI18N
        itmParametro.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmParametroActionPerformed(evt);
            }
        });
        mnuConfigurar.add(itmParametro);

        itmUsuario.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmUsuario.setText("Usuários e permissões");
        itmUsuario.setName("USUARIO"); // NOI18N
        itmUsuario.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmUsuarioActionPerformed(evt);
            }
        });
        mnuConfigurar.add(itmUsuario);

        mnuConfigurar.add(jSeparator4);

        itmAjusteCota.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmAjusteCota.setText("Ajuste da cota anual");
        itmAjusteCota.setName("AJUSTE_COTA_ANUAL"); // NOI18N
        itmAjusteCota.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmAjusteCotaActionPerformed(evt);
            }
        });
        mnuConfigurar.add(itmAjusteCota);

        itmManutCota.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        itmManutCota.setText("Manutenção das cotas");
        itmManutCota.setName("MNU_MANUTCOTA"); // NOI18N
        itmManutCota.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmManutCotaActionPerformed(evt);
            }
        });
        mnuConfigurar.add(itmManutCota);

        mnuFornecedores.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        mnuFornecedores.setText("Credor/Fornecedor");
        mnuFornecedores.setName("FORNECEDORES"); // NOI18N
        mnuFornecedores.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mnuFornecedoresActionPerformed(evt);
            }
        });
        mnuConfigurar.add(mnuFornecedores);

        mnuConfigurar.add(jSeparator3);

        itmPreLiquidacao.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmPreLiquidacao.setText("Pré-liquidação");
        itmPreLiquidacao.setName("preliquidacao"); // NOI18N
        itmPreLiquidacao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmPreLiquidacaoActionPerformed(evt);
            }
        });
        mnuConfigurar.add(itmPreLiquidacao);

        itmPreLiquidacao1.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmPreLiquidacao1.setText("Pré-liquidação Anulação");
        itmPreLiquidacao1.setName("preliquidacao"); // NOI18N
        itmPreLiquidacao1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmPreLiquidacao1ActionPerformed(evt);
            }
        });
        mnuConfigurar.add(itmPreLiquidacao1);

        itmPreLiquidacaoNFServico.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmPreLiquidacaoNFServico.setText("Liquidação de NF Serviços");
        itmPreLiquidacaoNFServico.setName("preliquidacao"); // NOI18N
        itmPreLiquidacaoNFServico.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmPreLiquidacaoNFServicoActionPerformed(evt);
            }
        });
        mnuConfigurar.add(itmPreLiquidacaoNFServico);

        mnuConfigurar.add(jSeparator11);

        itmAuditoria.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmAuditoria.setText("Auditoria");
        itmAuditoria.setName("ITMAUDITORIA"); // NOI18N
        itmAuditoria.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmAuditoriaActionPerformed(evt);
            }
        });
        mnuConfigurar.add(itmAuditoria);

        mnuConfigurar.add(jSeparator27);

        itmMenuConsulta.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmMenuConsulta.setText("Menu Consulta");
        itmMenuConsulta.setName("CONSULTA_PERSON"); // NOI18N
        itmMenuConsulta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmMenuConsultaActionPerformed(evt);
            }
        });
        mnuConfigurar.add(itmMenuConsulta);

        itemConsultaPersonalizada.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itemConsultaPersonalizada.setText("Consulta Personalizada");
        itemConsultaPersonalizada.setName("CONSULTA_PERSON"); // NOI18N
        itemConsultaPersonalizada.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itemConsultaPersonalizadaActionPerformed(evt);
            }
        });
        mnuConfigurar.add(itemConsultaPersonalizada);

        mnuConfigurar.add(jSeparator10);

        itmNotaVersao.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmNotaVersao.setText("Notas da versão");
        itmNotaVersao.setName("NOTA_VERSAO"); // NOI18N
        itmNotaVersao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmNotaVersaoActionPerformed(evt);
            }
        });
        mnuConfigurar.add(itmNotaVersao);

        itmLogoff.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        itmLogoff.setText("Efetuar Logoff");
        itmLogoff.setName("LOGOFF"); // NOI18N
        itmLogoff.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                itmLogoffActionPerformed(evt);
            }
        });
        mnuConfigurar.add(itmLogoff);

        // Manutenção is added third, after Relatórios.
        mnuPrincipal.add(mnuConfigurar);

        mnuSair.setText("Sair");
        mnuSair.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        mnuSair.setName("SAIR"); // NOI18N
        // Sair is a JMenu without items, so closing is wired to the mouse press instead of an
        // action listener; the click handler is empty.
        mnuSair.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                mnuSairMouseClicked(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                mnuSairMousePressed(evt);
            }
        });
        mnuPrincipal.add(mnuSair);

        setJMenuBar(mnuPrincipal);

        // pack sizes the frame from its contents, but the constructor later fixes the size with
        // setSize.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void itmNotaVersaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmNotaVersaoActionPerformed
        DlgNotaVersao nv = new DlgNotaVersao(this);
        nv.setVisible(true);
    }//GEN-LAST:event_itmNotaVersaoActionPerformed

    /**
     * Creates the calculator once and reuses the same window on later clicks, centring it on this
     * frame each time.
     */
    private void itmCalculadoraActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmCalculadoraActionPerformed
        if (calculadora == null) {
            calculadora = new Interface();
        }
        calculadora.setLocationRelativeTo(this);
        calculadora.setVisible(true);
    }//GEN-LAST:event_itmCalculadoraActionPerformed

    /**
     * Pressing Sair disposes the frame through fechar, and formWindowClosed then ends the process.
     */
    private void mnuSairMousePressed(MouseEvent evt) {//GEN-FIRST:event_mnuSairMousePressed
        fechar();
    }//GEN-LAST:event_mnuSairMousePressed

    private void itmSaldoCotaAnualActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmSaldoCotaAnualActionPerformed
        emissaoSaldoCotaAnual();
    }//GEN-LAST:event_itmSaldoCotaAnualActionPerformed

    private void itmListagemRcmsDotacaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmListagemRcmsDotacaoActionPerformed
        emissaoListagemRcmsDotacao();
    }//GEN-LAST:event_itmListagemRcmsDotacaoActionPerformed

    private void itmOfConferenciaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmOfConferenciaActionPerformed
        emissaoOrdemConferencia();
    }//GEN-LAST:event_itmOfConferenciaActionPerformed

    private void itmAjusteCotaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmAjusteCotaActionPerformed
        exibirAjusteCota();
    }//GEN-LAST:event_itmAjusteCotaActionPerformed

    private void itmOrdemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmOrdemActionPerformed
        emissaoOrdem();
    }//GEN-LAST:event_itmOrdemActionPerformed

    /**
     * Ends the process when the window closes, except during logoff, where the flag lets the login
     * screen opened by logoff stay alive.
     */
    private void formWindowClosed(WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
        if (!fecharLogoff) {
            System.exit(0);
        }
    }//GEN-LAST:event_formWindowClosed

    private void itmMapaPrecoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmMapaPrecoActionPerformed
        emissaoMapa();
    }//GEN-LAST:event_itmMapaPrecoActionPerformed

    private void itmEmissaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmEmissaoActionPerformed
        emissaoRcms();
    }//GEN-LAST:event_itmEmissaoActionPerformed

    private void itmLogoffActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmLogoffActionPerformed
        logoff();
    }//GEN-LAST:event_itmLogoffActionPerformed

    private void mnuSairMouseClicked(MouseEvent evt) {//GEN-FIRST:event_mnuSairMouseClicked
    }//GEN-LAST:event_mnuSairMouseClicked

    private void itmRcmsExcluidaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmRcmsExcluidaActionPerformed
        exibirRcmsExcluida();
    }//GEN-LAST:event_itmRcmsExcluidaActionPerformed

    private void itmRcmsBaixaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmRcmsBaixaActionPerformed
        exibirRcmsBaixada();
    }//GEN-LAST:event_itmRcmsBaixaActionPerformed

    private void itmRequisicaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmRequisicaoActionPerformed
        exibirRcms();
    }//GEN-LAST:event_itmRequisicaoActionPerformed

    private void itmUsuarioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmUsuarioActionPerformed
        cadastroUsuario();
    }//GEN-LAST:event_itmUsuarioActionPerformed

    private void itmParametroActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmParametroActionPerformed
        exibirDlgParametro();
    }//GEN-LAST:event_itmParametroActionPerformed

    private void jMenuItem2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem2ActionPerformed
        exibirDlgExportarOFPorFornecedor();
    }//GEN-LAST:event_jMenuItem2ActionPerformed

    private void jMenuItem3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem3ActionPerformed
        exibirPsqSaldoMaterial();
    }//GEN-LAST:event_jMenuItem3ActionPerformed

    private void itmRequisicaoDestinoTotalizadoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmRequisicaoDestinoTotalizadoActionPerformed
        exibirDlgListagemRmcsDestino();
    }//GEN-LAST:event_itmRequisicaoDestinoTotalizadoActionPerformed

    private void mnuQtdeRcmsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mnuQtdeRcmsActionPerformed
        exibirDlgQtdeRCMS();
    }//GEN-LAST:event_mnuQtdeRcmsActionPerformed

    /**
     * Opens the audit query of user routines for the RCMS application and the current exercise.
     */
    private void itmAuditoriaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmAuditoriaActionPerformed
        DlgConsultaRotinaUsuario dlg = new DlgConsultaRotinaUsuario(this, acesso, "RCMS", Global.exercicio);
        dlg.setVisible(true);
    }//GEN-LAST:event_itmAuditoriaActionPerformed

    private void itmListaRcmsVeiculoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmListaRcmsVeiculoActionPerformed
        exibirDlgListagemRmcsVeiculo();
    }//GEN-LAST:event_itmListaRcmsVeiculoActionPerformed

    /**
     * Finds the logged user's id by selecting ID_USUARIO for the quoted login, then opens that
     * user's own registration for the RCMS application in the current organ.
     */
    private void lblUsuarioMouseClicked(MouseEvent evt) {//GEN-FIRST:event_lblUsuarioMouseClicked
        UsuarioCad.alterarCadastroUsuario(this, acesso, "RCMS", Global.Orgao.id, acesso.getPrimeiroValorInt(acesso.getConexao(), "select ID_USUARIO from USUARIO where LOGIN = " + Util.quotarStr(Global.Usuario.login)), Global.Usuario.perfil);
    }//GEN-LAST:event_lblUsuarioMouseClicked

    /**
     * Embeds the supplier query panel, which gets the organ, footer, login and the inherited
     * callback.
     */
    private void itmConsultaFornecedorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmConsultaFornecedorActionPerformed
        ConsultaFornecedor pan = new ConsultaFornecedor(acesso, Global.Orgao.id, Global.rodape, Global.Usuario.login, callback);
        exibirPanel(pan, "Consulta de Fornecedor");

    }//GEN-LAST:event_itmConsultaFornecedorActionPerformed

    private void itmQtdeRcmsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmQtdeRcmsActionPerformed
        exibirDlgQtdeRCMS();
    }//GEN-LAST:event_itmQtdeRcmsActionPerformed

    private void itmManutCotaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmManutCotaActionPerformed
        exibirCreditoCota();
    }//GEN-LAST:event_itmManutCotaActionPerformed

    private void txtRCMSemAbertoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtRCMSemAbertoActionPerformed
        this.exibirRCMSsEmAberto();
    }//GEN-LAST:event_txtRCMSemAbertoActionPerformed

    /**
     * Embeds the expense-record query; the reserve validation flag from Global is passed along.
     */
    private void jMenuItem1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem1ActionPerformed
        PesquisarDespesa pnl = new PesquisarDespesa(acesso, callback, Global.exercicio, Global.Orgao.id, Global.validarReserva);
        exibirPanel(pnl, "Consulta de fichas de despesa");
    }//GEN-LAST:event_jMenuItem1ActionPerformed

    private void jMenuItem4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem4ActionPerformed
        DlgImprimirReserva dlg = new DlgImprimirReserva(acesso, Global.Orgao.id, Global.exercicio);
        dlg.setVisible(true);
    }//GEN-LAST:event_jMenuItem4ActionPerformed

    private void jMenuItem5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem5ActionPerformed
        // Opens contract emission titled Emissão de Contratos, passing the partner's text form
        // from Global.getParceiro().
        DlgContratoOpcao1 dlg = new DlgContratoOpcao1(acesso, "Emissão de Contratos", Global.Orgao.id, Global.Usuario.login, Global.getParceiro().toString());
        dlg.setVisible(true);
    }//GEN-LAST:event_jMenuItem5ActionPerformed

    private void jMenuItem6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem6ActionPerformed
        // Opens the contract balance dialog owned by this frame, passing the user's name and a
        // false flag.
        DlgSaldoContrato dlg = new DlgSaldoContrato(this, acesso, Global.Orgao.id, Global.Usuario.nome, false);
        dlg.setVisible(true);
    }//GEN-LAST:event_jMenuItem6ActionPerformed

    private void jMenuItem7ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem7ActionPerformed
        FrmConsultaSaldoContrato frm = new FrmConsultaSaldoContrato(acesso, Global.Orgao.id);
        frm.setVisible(true);
    }//GEN-LAST:event_jMenuItem7ActionPerformed

    /**
     * The supplier panel gets its own callback that shows the default body again, instead of the
     * inherited callback passed to the other panels.
     */
    private void mnuFornecedoresActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mnuFornecedoresActionPerformed
        Fornecedor pan = new Fornecedor(new Callback() {
            public void acao() {
                exibirCorpoPadrao();
            }
        }, acesso, Global.Orgao.id);
        exibirPanel(pan, "Fornecedor");
    }//GEN-LAST:event_mnuFornecedoresActionPerformed

    /**
     * DlgMes is modal, so this method waits until it closes. A selected index of -1 means no month
     * was chosen and nothing opens. Otherwise the zero-based index becomes a month number, for
     * example index 2 gives month 3.
     */
    private void itmPreLiquidacaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmPreLiquidacaoActionPerformed
        DlgMes dlMes = new DlgMes(this);
        dlMes.setModal(true);
        dlMes.setVisible(true);

        if (dlMes.getTxtMes().getSelectedIndex() != -1) {
            PreLiquidacao dlg = new PreLiquidacao(acesso, callback, this, (dlMes.getTxtMes().getSelectedIndex() + 1));
            exibirPanel(dlg, "Pré-Liquidação");
        }
    }//GEN-LAST:event_itmPreLiquidacaoActionPerformed

    /**
     * Opens the custom-query editor for RCMS with -1 and an empty string as its id and filter
     * arguments; its callback calls logoff, so the editor can end the session.
     */
    private void itemConsultaPersonalizadaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itemConsultaPersonalizadaActionPerformed
        FrmConsultaPersonalizada frmConsultaPersonalizada = new FrmConsultaPersonalizada(this, acesso, Global.exercicio, "RCMS", Global.Usuario.login, -1, "", Global.Orgao.id);
        frmConsultaPersonalizada.setCallback(new Callback() {
            public void acao() {
                logoff();
            }
        });
        frmConsultaPersonalizada.setVisible(true);
    }//GEN-LAST:event_itemConsultaPersonalizadaActionPerformed

    /**
     * Embeds the panel that manages the menus custom queries are grouped under.
     */
    private void itmMenuConsultaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmMenuConsultaActionPerformed
        ConsultaMenu pan = new ConsultaMenu(acesso, callback, "RCMS");
        exibirPanel(pan, "Menu Consulta");
    }//GEN-LAST:event_itmMenuConsultaActionPerformed

    /**
     * Opens the registration-record balance query for the current organ.
     */
    private void jMenuItem8ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem8ActionPerformed
        FrmConsultaSaldoAta frm = new FrmConsultaSaldoAta(acesso, Global.Orgao.id);
        frm.setVisible(true);
    }//GEN-LAST:event_jMenuItem8ActionPerformed

    /**
     * Opens the estimate dialog centred on this frame.
     */
    private void jMenuItem9ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem9ActionPerformed
        DlgExtimativaRcms dlg = new DlgExtimativaRcms(acesso);
        dlg.setLocationRelativeTo(this);
        dlg.setVisible(true);
    }//GEN-LAST:event_jMenuItem9ActionPerformed

    /**
     * Same month selection as pre-liquidation, but the panel is switched to annulment before it is
     * embedded.
     */
    private void itmPreLiquidacao1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmPreLiquidacao1ActionPerformed
        DlgMes dlMes = new DlgMes(this);
        dlMes.setModal(true);
        dlMes.setVisible(true);

        if (dlMes.getTxtMes().getSelectedIndex() != -1) {
            PreLiquidacao dlg = new PreLiquidacao(acesso, callback, this, (dlMes.getTxtMes().getSelectedIndex() + 1));
            dlg.setIsAnulacao(true);
            exibirPanel(dlg, "Anulação Pré-Liquidação");
        }
    }//GEN-LAST:event_itmPreLiquidacao1ActionPerformed

    /**
     * Opens the per-process item balance dialog centred on this frame.
     */
    private void jMenuItem10ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem10ActionPerformed
        DlgProcesso dlg = new DlgProcesso(acesso);
        dlg.setLocationRelativeTo(this);
        dlg.setVisible(true);
    }//GEN-LAST:event_jMenuItem10ActionPerformed

    /**
     * After a month is chosen (index plus one, as in pre-liquidation), embeds the service-invoice
     * liquidation panel with organ, login and exercise.
     */
    private void itmPreLiquidacaoNFServicoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmPreLiquidacaoNFServicoActionPerformed
        DlgMes dlMes = new DlgMes(this);
        dlMes.setModal(true);
        dlMes.setVisible(true);

        if (dlMes.getTxtMes().getSelectedIndex() != -1) {
            LiquidacaoNFServico dlg = new LiquidacaoNFServico(acesso, callback, this, (dlMes.getTxtMes().getSelectedIndex() + 1), Global.Orgao.id, Global.Usuario.login, Global.exercicio);
            exibirPanel(dlg, "Liquidação de NF Serviços");
        }
    }//GEN-LAST:event_itmPreLiquidacaoNFServicoActionPerformed

    /**
     * Reads the parameter row again and passes its second column, the UFESP value, as a double to
     * the supply-order dialog. This item is shown only when that row existed during construction
     * with S in its first column.
     */
    private void itmOfUFESPActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmOfUFESPActionPerformed

        Object[] dados = dadosUFESP();

        DlgOrdemFornecimentoUFESP dlg = new DlgOrdemFornecimentoUFESP(acesso, Global.Orgao.id, Global.exercicio, this, Util.extrairDouble(dados[1]));
        dlg.setLocationRelativeTo(this);
        dlg.setVisible(true);
    }//GEN-LAST:event_itmOfUFESPActionPerformed

    /**
     * The search dialog gets a new transaction from acesso. When the user picks a contract and
     * supplier, the saldo report for it is shown; a null choice shows nothing.
     */
    private void itmSaldoLicitacaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmSaldoLicitacaoActionPerformed
        DlgBuscaLicitacao dlg = new DlgBuscaLicitacao(
                acesso.novaTransacao(),
                Global.Orgao.id,
                Global.exercicio,
                new DlgBuscaLicitacao.Callback() {
                    public void acao(DlgBuscaLicitacao.ContratoFornecedor cf) {
                        if (cf != null) {
                            RptSaldoLicitacao rpt = new RptSaldoLicitacao(acesso, cf);
                            rpt.exibirRelatorio();
                        }
                    }
                });
        dlg.setVisible(true);
    }//GEN-LAST:event_itmSaldoLicitacaoActionPerformed

    /**
     * Opens the registration-record report centred on the screen, since the location is set
     * relative to null.
     */
    private void itmSaldoLicitacao1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmSaldoLicitacao1ActionPerformed
        RltAtaRegistro rlt = new RltAtaRegistro(acesso);
        rlt.setLocationRelativeTo(null);
        rlt.setVisible(true);
    }//GEN-LAST:event_itmSaldoLicitacao1ActionPerformed

    private void itmListaRcmsAutorizadaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmListaRcmsAutorizadaActionPerformed
        exibirDlgListagemRmcsAutorizadaCompra();
    }//GEN-LAST:event_itmListaRcmsAutorizadaActionPerformed

    private void itmListaRcmsEncaminhadaGabineteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmListaRcmsEncaminhadaGabineteActionPerformed
        exibirDlgListagemRmcsEncaminhadaGabinete();
    }//GEN-LAST:event_itmListaRcmsEncaminhadaGabineteActionPerformed

    private void jMenuItem11ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem11ActionPerformed
        this.exibirDlgListagemRcmsSituacao();
    }//GEN-LAST:event_jMenuItem11ActionPerformed

    private void mnuExecucaoContratoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mnuExecucaoContratoActionPerformed
        cadastroContratos();
    }//GEN-LAST:event_mnuExecucaoContratoActionPerformed

    private void mnuExecucaoAtaRegistroActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mnuExecucaoAtaRegistroActionPerformed
        execucaoAtaRegistro();
    }//GEN-LAST:event_mnuExecucaoAtaRegistroActionPerformed

    /**
     * Opens the price-collection spreadsheet report.
     */
    private void jMenuItem13ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jMenuItem13ActionPerformed
        RltColetaPrecosXLS rlt = new RltColetaPrecosXLS(acesso);
        rlt.setVisible(true);
    }//GEN-LAST:event_jMenuItem13ActionPerformed

    /**
     * When a process is picked, it is stored in Global.processo before the BPS export opens;
     * execucaoAtaRegistro later reads that same global to prefill its process number.
     */
    private void mnuExportarBPSActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mnuExportarBPSActionPerformed
        DlgBuscaProcesso dlg = new DlgBuscaProcesso(acesso.novaTransacao(), new DlgBuscaProcesso.Callback() {
            public void acao(DlgBuscaProcesso.Processo processo) {
                Global.processo = processo;
                DlgExportarBPS dlg = new DlgExportarBPS(acesso, Global.Orgao.id, Global.exercicio, Global.processo.getId_processo(), Global.processo.getId_modalidade());
                dlg.setVisible(true);
            }
        });
        dlg.setVisible(true);
    }//GEN-LAST:event_mnuExportarBPSActionPerformed

    /**
     * Embeds the extension-request panel, converting the unit id from Global into an integer and
     * using one title for both panel and window.
     */
    private void itmSaldoLicitacao2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmSaldoLicitacao2ActionPerformed
        String titulo = "Pedido de Prorrogação";
        PedidoProrrogacao form = new PedidoProrrogacao(acesso, callback, titulo, Global.Orgao.id, Global.exercicio, Util.extrairInteiro(Global.id_unidade), Global.administrador);
        exibirPanel(form, titulo);
    }//GEN-LAST:event_itmSaldoLicitacao2ActionPerformed

    private void itemNotificacaoFornecedorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itemNotificacaoFornecedorActionPerformed
        imprimirDlgOfPendente();
    }//GEN-LAST:event_itemNotificacaoFornecedorActionPerformed

    /**
     * Opens the supply orders per supplier listing titled ORDEM DE FORNECIMENTO POR FORNECEDOR,
     * owned by and centred on this frame.
     */
    private void itmOfFornecedorActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmOfFornecedorActionPerformed
        DlgImprimirListaOFFornecedor dlg = new DlgImprimirListaOFFornecedor(acesso, "ORDEM DE FORNECIMENTO POR FORNECEDOR", this);
        dlg.setLocationRelativeTo(this);
        dlg.setVisible(true);
    }//GEN-LAST:event_itmOfFornecedorActionPerformed

    private void itmRRMListagemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmRRMListagemActionPerformed
        this.exibirRRMListagem();
    }//GEN-LAST:event_itmRRMListagemActionPerformed

    private void mnuRelatorioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_mnuRelatorioActionPerformed

    }//GEN-LAST:event_mnuRelatorioActionPerformed

    private void itmRcmsUnidadeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itmRcmsUnidadeActionPerformed
        this.exibirRcmsUnidade();
    }//GEN-LAST:event_itmRcmsUnidadeActionPerformed

    private void formWindowClosing(WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
    }//GEN-LAST:event_formWindowClosing

    /**
     * Returns the columns UTILIZAR_UFESP and UFESP of the purchase parameter row for the current
     * exercise. The loop keeps the last row it sees, so with two rows the second is returned. With
     * no rows the result is null.
     */
    private Object[] dadosUFESP() {
        Vector matriz;
        String sql = "SELECT UTILIZAR_UFESP, UFESP FROM COMPRA_PARAMETRO WHERE ID_EXERCICIO = " + Global.exercicio;
        matriz = acesso.getMatrizPura(sql);

        Object[] lin = null;
        for (int i = 0; i < matriz.size(); i++) {
            lin = (Object[]) matriz.get(i);
        }

        return lin;
    }

    /**
     * Opens the RRM listing for the configured stock, organ, login, exercise and footer, centred
     * on this frame.
     */
    private void exibirRRMListagem() {
        DlgListagemRRM dlg = new DlgListagemRRM(this, acesso, Global.id_estoque, Global.Orgao.id, Global.Usuario.login, Global.exercicio, Global.getRodape());
        dlg.setLocationRelativeTo(this);
        dlg.setVisible(true);
    }

    /**
     * Passes the panel and window title straight to the base class; all embedded panels in this
     * frame go through here.
     */
    @Override
    public void exibirPanel(JPanel p, String janela) {
        super.exibirPanel(p, janela);
    }

    /**
     * Runs on its own thread with a separate transaction, closed in the finally block. Rows are
     * ordered by menu name, then query name, so queries of the same menu arrive together. For
     * example, rows (A,q1),(A,q2),(B,q3) yield submenu A with q1 and q2, and submenu B with q3.
     */
    private void criarMenuConsultasPersonalizadas() {
        new Thread() {
            @Override
            public void run() {
                try {
                    Connection c = acesso.novaTransacao();
                    try {
                        String sql = "select CP.NOME, CP.ID_CONSULTA, CN.NOME AS NOME_MENU \n"
                                + "from CONSULTA_PERSONALIZADA CP\n"
                                + "left join CONSULTA_MENU  CN ON CP.ID_CONSULTA_MENU = CN.ID_CONSULTA_MENU\n"
                                + "where CP.ID_APLICATIVO = " + Util.quotarStr("RCMS") + "\n"
                                + "order by CN.NOME, CP.nome";
                        ResultSet rs = c.createStatement().executeQuery(sql);
                        JMenu subMenu = null;
                        while (rs.next()) {
                            // A new submenu starts only on the first row or when the menu name
                            // differs from the previous row's, which relies on the ORDER BY above
                            // to keep groups contiguous.
                            if (subMenu == null || !subMenu.getText().equals(rs.getString("NOME_MENU"))) {
                                subMenu = new JMenu(rs.getString("NOME_MENU"));
                                subMenu.setFont(mnuConsultaPersonalizada.getFont());
                                // A submenu with empty text is not added; its queries are placed
                                // directly under Consultas Personalizadas instead.
                                if (!subMenu.getText().isEmpty()) {
                                    mnuConsultaPersonalizada.add(subMenu);
                                }
                            }
                            JMenuItem mnu = new JMenuItem(rs.getString(1));
                            mnu.setFont(mnuConsultaPersonalizada.getFont());

                            if (!subMenu.getText().isEmpty()) {
                                subMenu.add(mnu);
                            } else {
                                mnuConsultaPersonalizada.add(mnu);
                            }

                            // The query id is copied into a final local so each item's listener
                            // opens its own query for RCMS in the current exercise and organ.
                            final int id_consulta = rs.getInt(2);
                            mnu.addActionListener(new ActionListener() {
                                public void actionPerformed(ActionEvent e) {
                                    FrmExibirConsultaPersonalizada dlg = new FrmExibirConsultaPersonalizada(
                                            FrmPrincipal.this, acesso, id_consulta, Global.exercicio, "RCMS", Global.Usuario.login, -1, "", Global.Orgao.id);
                                    dlg.setVisible(true);
                                }
                            });
                        }
                    } finally {
                        c.close();
                    }
                } catch (Exception ex) {
                    // Any failure while reading or building the menu is reported through
                    // Util.erro; items already added before the failure stay in the menu.
                    Util.erro("Falha ao criar menu de consultas personalizadas.", ex);
                }
            }
        }.start();
    }

    /**
     * Looks up the process number of the process stored in Global.processo by a BPS export, if
     * any. A failed lookup is only printed, processo stays null, and the registration-record panel
     * still opens with supply orders visible.
     */
    private void execucaoAtaRegistro() {
        String processo = null;
        try {
            if (Global.processo != null) {
                String sql = "select processo from LICITACAO_PROCESSO WHERE ID_PROCESSO=" + Util.quotarStr(Global.processo.getId_processo()) + " AND ID_MODALIDADE=" + Global.processo.getId_modalidade();
                ResultSet qry = acesso.createStatement().executeQuery(sql);
                if (qry.next()) {
                    processo = qry.getString(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AtaRegistro form = new AtaRegistro(acesso, callback, Global.Usuario.login, "RCMS", Global.administrador, processo, Global.exercicio, Global.Orgao.id, true);
        form.setExibirOrdensFornecimento(true);
        exibirPanel(form, "Ata de Registro");
    }

    /**
     * Offers a report of contracts whose end date falls between a number of days ago and today.
     * Nothing happens when the option is off or the day count is zero.
     */
    private void verificaContratos(boolean verifica, int dias) {
        if (!verifica || dias == 0) {
            return;
        }

        // Negating the day count moves the start backwards, so with dias = 30 the range runs from
        // 30 days ago to today, both as quoted yyyy-MM-dd strings.
        dias *= -1;
        String dataInicial = shiftDate(dias);
        String dataFinal = shiftDate(0);

        try {
            String sql = "SELECT COUNT(C.ID_CONTRATO) FROM CONTABIL_CONTRATO C WHERE C.DT_TERMINO BETWEEN " + dataInicial + " AND " + dataFinal;
            ResultSet rs = acesso.novaTransacao().createStatement().executeQuery(sql);

            // The confirmation is asked only when the count is above zero, and the listing query
            // is built only after the user agrees.
            if (rs.next() && rs.getInt(1) > 0 && Util.confirmado("Deseja visualizar os contratos vencendo no periodo?")) {
                // The listing keeps contracts of the current organ with a non-empty process id,
                // joined to their process, modality and supplier, inside the same date range as
                // the count.
                sql = "SELECT C.ID_CONTRATO, C.ID_PROCESSO "
                        + ", LP.DT_ASS_CONTRATO "
                        + ", C.OBJETO "
                        + ", LM.NOME "
                        + ", LP.ID_MODALIDADE "
                        + ",F.NOME "
                        + ",  C.VALOR"
                        + ", C.DT_INICIO "
                        + ", C.DT_TERMINO "
                        + "FROM CONTABIL_CONTRATO C "
                        + "LEFT JOIN FORNECEDOR F ON F.ID_FORNECEDOR = C.ID_FORNECEDOR AND F.ID_ORGAO = C.ID_ORGAO "
                        + "INNER JOIN LICITACAO_PROCESSO LP ON LP.PROCESSO = C.ID_PROCESSO and LP.ID_MODALIDADE = C.ID_MODALIDADE  AND LP.ID_ORGAO = C.ID_ORGAO "
                        + "INNER JOIN LICITACAO_MODALIDADE LM ON LP.ID_MODALIDADE = LM.ID_MODALIDADE "
                        + "WHERE C.ID_PROCESSO <> '' "
                        + "AND C.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id)
                        + " AND C.DT_TERMINO BETWEEN " + dataInicial + " AND " + dataFinal;

                // The period shown on the report strips the quotes from both bounds and converts
                // each to the Brazilian date format with Util.parseSqlToBrDate.
                String periodo = Util.parseSqlToBrDate(dataInicial.replace("'", ""))
                        + " à "
                        + Util.parseSqlToBrDate(dataFinal.replace("'", ""));

                RptContrato rpt = new RptContrato(acesso, sql, periodo, this);
                rpt.exibirRelatorio();
            }
        } catch (SQLException ex) {
            // A database failure in either query shows an error message and prints the stack
            // trace; the constructor then carries on.
            Util.mensagemErro("Erro ao tentar listar contratos");
            ex.printStackTrace();
        }
    }

    /**
     * Shows each unread notice for the logged user as a message box, then sends an HTML mail about
     * it to the address stored with the notice. The notice is marked read only after the mail
     * succeeds, so a failed send leaves it unread and it appears again next time.
     */
    private void verificaComunicados() {
        // getIdUsuario returns 0 when the login is not found, so the query then looks for notices
        // of user id 0.
        int id_usuario = getIdUsuario(Global.Usuario.login);

        String sql = "SELECT CC.ID_COMUNICADO, CC.TITULO, CC.MENSAGEM, CC.E_MAIL \n"
                + "FROM COMPRA_COMUNICADOS CC \n"
                + "    INNER JOIN COMPRA_COMUNIC_USUARIOS CCU ON CCU.ID_COMUNICADO = CC.ID_COMUNICADO \n"
                + "WHERE CCU.LIDO <> 'S' \n"
                + "    AND CCU.ID_USUARIO = " + id_usuario;

        EddyDataSource.Query qry = acesso.newQuery(sql);
        while (qry.next()) {
            Util.mensagemInformacao(qry.getString("TITULO") + "\n" + qry.getString("MENSAGEM"));

            EnviarEmail email = new EnviarEmail(acesso, Global.Orgao.id, Global.exercicio);

            // The mail body is a bordered block with the notice number and the name of the user
            // who saw it.
            String corpoEmail = "<div style='border: 3px solid black; padding: 5px 5px; border-radius: 5px;'>"
                    + "<p style='font-weight: bold'>Comunicado Nº " + qry.getInt("ID_COMUNICADO") + "</p>"
                    + "<p><strong>Usuário:</strong> " + Global.Usuario.nome + "</p>"
                    + "</div>";

            try {
                String assunto = qry.getString("TITULO");
                String email_enviar = qry.getString("E_MAIL");

                email.sendHtmlMail(corpoEmail, assunto, email_enviar);

                // Marks only this notice for this user as read, after the mail has been sent.
                sql = "UPDATE COMPRA_COMUNIC_USUARIOS SET LIDO = 'S' \n"
                        + "WHERE ID_COMUNICADO = " + qry.getInt("ID_COMUNICADO") + "\n"
                        + " AND ID_USUARIO = " + id_usuario;
                acesso.executarSQLDireto(sql);
            } catch (MessagingException | UnsupportedEncodingException ex) {
                Util.mensagemErro("Erro ao enviar e-mail de notificação");
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns the date that lies a given number of days from today, formatted yyyy-MM-dd and
     * quoted for SQL; shiftDate(0) gives today, negative values give past days.
     */
    private String shiftDate(int days) {
        GregorianCalendar c = new GregorianCalendar();
        c.add(GregorianCalendar.DATE, days);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return Util.quotarStr(sdf.format(c.getTime()));
    }

    /**
     * Returns the id of the user with the given login, or 0 when no row matches.
     */
    private int getIdUsuario(String login_usuario) {
        String sql = "SELECT ID_USUARIO \n"
                + "FROM USUARIO \n"
                + "WHERE LOGIN = " + Util.quotarStr(login_usuario);
        EddyDataSource.Query qry = acesso.newQuery(sql);

        if (qry.next()) {
            return qry.getInt("ID_USUARIO");
        } else {
            return 0;
        }
    }
}
