/*
 * Holds application-wide state as public static fields: version data, the current organ and user,
 * the working year, and many switches and limits that other screens read. Every member is static,
 * so the class is never instantiated and values are shared by the whole JVM. Most flags have no
 * initializer and start as false or 0 until other code assigns them. Only parceiro is private,
 * reached through its getter and setter.
 */
package rcms;

import componente.Parceiro;
import componente.Propriedades;
import componente.Versao;

import eddydata.registro.Registro;

import java.awt.Frame;

public class Global
{
    /**
     * Neither version field is final, so other code can replace these objects at runtime.
     */
    public static Versao versao = new Versao(24, 4, 2);
    public static Versao versaoMinima = new Versao(16, 1, 1);

    public static final String id_aplicativo = "RCMS";
    public static boolean modoLeve = false;
    public static String entidade;

    private static Parceiro parceiro;

    public static final String arquivoConfiguracao = "acesso.ini";
    public static String rodape = "Eddydata";
    public static String portaria;
    public static boolean exibirFichaGastoFixo, itemOrdenarNome, dataServidor;
    public static boolean usarFichaDespesa = true;
    public static Frame principal;
    /**
     * Starts at -1 instead of the default 0, so code that reads it before any assignment sees -1.
     */
    public static int id_estoque = -1;

    public static String gen_rcms;
    public static boolean bloquearRcmsDataOF, inserirPlaca, verificarLicitaContrato, verificarSaldoContrato, verificarItensLicitacao, limiteDispensaSubelemento, podeDesbloquear, utilizarCondPgto;
    public static boolean modelo2OF, variasAssinaturas, variasAssinatPedCompra, naoVerificarDataContrato, arredondarItens, prazoPgto, imprimirReciboOF, habilitarFornecedor, verificarDadosProcesso, naoVerificarAta, bloquearPrazo, validarAdiantamento;
    public static boolean pesquisaFornecedor, validarFinalidadeFundeb, finalizaRCMS, validarReserva, habilitarImportLicitacao, realizadoAbertura, validarDotacaoAtiva, pesquisarSomenteCNPJ, corLiquidada;
    public static boolean desabilitaBuscaFornecedor, compraAutomatica, variasAssinatRCMS, habilitarJustificativaCompra, habilitarJustificativaCotacao, limiteFornecedor;
    public static double valorLimiteFornecedor;
    public static double valorLimiteFornecedorEngenharia;
    public static double valorLimiteDispensa;
    public static double valorLimiteDispensaEngenharia;
    public static boolean exigirEmailFornecedor, validarDtHomologa, validaDiretoriaRequistante, execucaoContrato, execucaoAtaRegistro, verificarVencimentoAta, exibirRelatorioContratos;
    public static boolean exibirAvisoMaterialSemVinculoCatalogo;
    public static boolean exigirPreenchimentoDadosFiscalizacao;
    public static boolean bloquearRcmsSemItens;
    // diasRelatorioContratos - informar a quantidade de dias que vai ser exibido o relatório de contratos com vencimento até essa quantidade
    public static int diasRelatorioContratos;
    public static DlgBuscaProcesso.Processo processo;
    public static String email_notificao_vencimento_ata;
    public static boolean autorizaDispensaLicitacao;
    public static boolean exigirPreenchimentoDadosFaseIV;
    public static boolean exigirPreenchimentoDadosCotacao;
    public static boolean habilitarAlteracaoRCMSComOF;
    public static boolean bloquearRequisicaoSemCotacoes;
    public static boolean ocultarMensagemBloqueio;

    public static boolean exigirFormularioObras;
    public static boolean bloquearTotal;
    public static boolean bloquearInclusao;
    public static boolean bloquearModelo1;
    public static boolean bloquearModelo2;
    public static boolean bloquearModelo3;
    public static boolean bloquearModelo4;
    public static boolean bloquearModelo5;
    public static boolean bloquearModelo6;
    public static boolean bloquearCota;
    public static boolean cadPCAMEM;
    /**
     * A boxed Boolean, unlike the other flags, so it starts null. Unboxing it in a condition
     * before assignment throws NullPointerException.
     */
    public static Boolean entregaOFCompras;

    /**
     * Organ data is a single static set per JVM. LiquidacaoNFServico.mesEncerrado reads Orgao.id
     * while its grid filters by its own idOrgao, so both must refer to the same organ.
     */
    public static class Orgao
    {
        public static String id = "";
        public static byte tipo = 0;
        public static String nome = "";
    }

    /**
     * LiquidacaoNFServico compares login with "SUPERVISOR" and "ADMIN" to decide who may skip the
     * closed-month check and who may delete. The comparison is case-sensitive through equals.
     */
    public static class Usuario
    {
        public static String nome = "";
        public static String login = "";
        /**
         * Starts at -1 rather than 0 until a profile is loaded.
         */
        public static int perfil = -1;
    }

    static Registro registro;
    /**
     * Fixed at 20 slots. Elements are null until filled, and an index of 20 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String[] configuracao = new String[20];
    /**
     * Defaults to 0. LiquidacaoNFServico uses it for its grid year filter and for the closed-month
     * check.
     */
    public static int exercicio;
    public static boolean administrador;
    public static String assinatura, mensagem_rel, cargo, id_unidade;
    public static boolean cotaMensal, bloquearRcmsCompra, bloquearRcmsLicita, salvarImprimir, colorirGrid, cotaAnual;
    public static boolean preencherGridAutomaticamente, exibirSaldo, bloquearRcmsAoImprimir;
    public static Propriedades propriedades;

    /**
     * Package-private, so it is visible only inside rcms.
     */
    enum PermissaoRcms {
        tudo,
        cadastro,
        consulta,
        listagem;
    }

    public static boolean isDesabilitaBuscaFornecedor() {
        return desabilitaBuscaFornecedor;
    }

    public static void setDesabilitaBuscaFornecedor(boolean desabilitaBuscaFornecedor) {
        Global.desabilitaBuscaFornecedor = desabilitaBuscaFornecedor;
    }

    public static Parceiro getParceiro() {
        return parceiro;
    }

    /**
     * The only way to change parceiro, since the field is private.
     */
    public static void setParceiro(Parceiro aParceiro) {
        parceiro = aParceiro;
    }

    public static String getRodape() {
        return rodape;
    }

    /**
     * Replaces the default footer text for all later readers of rodape.
     */
    public static void setRodape(String rodape) {
        Global.rodape = rodape;
    }
}
