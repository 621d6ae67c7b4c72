/*
 * Starts the desktop application and prepares its shared state. main builds the registration
 * record, sends standard error to an error-log file while echoing it to standard output, loads
 * acesso.ini, and shows a splash screen whose callback opens the login window. The login window is
 * an anonymous Login2 subclass. After connecting it checks the database state and runs component
 * and library updates. After login it fills the static fields of Global with the user, organ,
 * exercise and parameter flags, then opens FrmPrincipal. inicializarGlobal filters every query by
 * Global.Orgao.id and Global.exercicio, so both must be set before it is called.
 */
package rcms;

import componente.Acesso;
import componente.Callback;
import componente.InfoComponente;
import componente.Parceiro;
import componente.Propriedades;

import static componente.Util.*;

import comum.basedados.Atualizacoes2;

import demoiselle_lib.Info;

import eddydata.atualizador.AtualizacaoBd;
import eddydata.atualizador.Atualizador;
import eddydata.errorlog.ErrorLog;
import eddydata.modelo.Login2;
import eddydata.modelo.Splash;
import eddydata.modelo.abstrato.ModeloAtualizarEstruturaBdAbstrato;
import eddydata.modelo.janela.DlgProgresso;
import eddydata.registro.Registro;
import eddydata.registro.RegistroException;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.firebirdsql.jdbc.FBSQLException;

/**
 * Holds only static members; the login window and its callbacks reach shared data through Global
 * rather than through instances of this class.
 */
public class Main {

    /**
     * Command-line arguments saved by main and handed to the Login2 constructor when the login
     * window is built.
     */
    private static String[] param;

    /**
     * Copies parameter rows from RCMS_PARAMETRO, COMPRA_PARAMETRO and CONTABIL_PARAMETRO into
     * Global flags for the current organ and exercise. Each query reads at most one row and closes
     * its statement through the result set before the next query runs. When a table has no row,
     * only the fields named in that query's else branch are reset; any other field keeps the value
     * it already held.
     */
    public static void inicializarGlobal(Connection transacao) throws SQLException {
        String sql = "SELECT USAR_FICHA_DESPESA, SALVAR_IMPRIMIR, ASSINATURA, COLORIR_GRID, \n" +
                "PREENCHER_AUTOMATICAMENTE_GRID, EXIBIR_SALDO, CARGO, \n" +
                "EXIBIR_FICHA_GASTO_FIXO, BLOQUEAR_IMPRIMIR, ITEM_ORDENAR_NOME, \n" +
                "DATA_SERVIDOR, MENSAGEM, BLOQUEAR_RCMS_LICITA, INSERIR_PLACA, \n" +
                "VERIFICAR_LICITA_CONTRATO, VERIFICAR_SALDO_CONTRATO, VERIFICAR_ITENS_LICITACAO, \n" +
                "DISPENSA_SUBELEMENTO, NAO_VERIFICAR_DATA_CONTRATO, ARREDONDAR_ITENS, \n" +
                "HABILITAR_FORNECEDOR, VERIFICAR_DADOS_PROCESSO, NAO_VERIFICAR_ATA, \n" +
                "BLOQUEAR_PRAZO, VALIDAR_ADIANTAMENTO, PESQUISA_FORNECEDOR, \n" +
                "FINALIZAR_RCMS, VALIDAR_FUNDEB, VALIDAR_RESERVA, HABILITAR_LICITACAO, \n" +
                "VALIDAR_DOTACAO_ATIVA, SOMENTE_CNPJ, COR_LIQUIDADA, BUSCA_FORNECEDOR, \n" +
                "COMPRA_AUTOMATICA, ASSINATURAS_RCMS, HABILITAR_JUSTIFICATIVA_COMPRA, \n" +
                "LIMITE_FORNECEDOR, VL_LIMITE_FORNECEDOR, EXIGIR_EMAIL_FORNECEDOR, \n" +
                "EXECUCAO_CONTRATO, EXECUCAO_ATA_REGISTRO, HABILITAR_JUSTIFICATIVA_COTACAO,  \n" +
                "EXIBIR_RELATORIO_CONTRATOS, DIAS_VENCIMENTO_CONTRATO, \n" +
                "VERIFICA_VENCIMENTO_ATA, EMAIL_NOTIFICACAO_ATA, \n" +
                "EXIBIR_AVISO_MATERIAL_SEM_VINC, EXIGE_PREENC_FISCALIZACAO,\n" +
                "AUTORIZA_DISPENSA, BLOQUEAR_RCMS_SEM_ITENS, EXIGIR_PREENCHIMENTO_FASE_IV,\n" +
                "LIMITE_DISPENSA, EXIGIR_DADOS_COTACAO, BLOQUEAR_REQUISICAO_S_COTACAO, \n" +
                "OCULTAR_MENSAGEM_BLOQUEIO,VL_LIMITE_FORNECEDOR_ENG,LIMITE_DISPENSA_ENGENHARIA, \n" +
                "EXIGIR_OBRAS, BLOQUEAR_TOTAL,BLOQUEAR_INCLUSAO_RCMS, \n" +
                "BLOQUEARM1, BLOQUEARM2, BLOQUEARM3, \n" +
                "BLOQUEARM4, BLOQUEARM5, BLOQUEARM6, HABILITAR_ALTERACAO_RCMS_OF,BLOQUEAR_COTA,MEM_PCA\n" +
                "FROM RCMS_PARAMETRO \n" +
                "WHERE ID_ORGAO = " + quotarStr(Global.Orgao.id) + "\n" +
                "AND ID_EXERCICIO = " + Global.exercicio;
        // This statement is closed below through rs.getStatement(), after every column has been
        // read.
        ResultSet rs = transacao.createStatement().executeQuery(sql);
        if (rs.next()) {
            // Most flags are true only for the exact text "S"; a value such as "s" or "Sim" leaves
            // the flag false.
            Global.usarFichaDespesa = extrairStr(rs.getString(1)).equals("S");
            Global.salvarImprimir = extrairStr(rs.getString(2)).equals("S");
            Global.assinatura = extrairStr(rs.getString(3));
            Global.cargo = extrairStr(rs.getString(7));
            Global.mensagem_rel = extrairStr(rs.getString(12));
            Global.colorirGrid = extrairStr(rs.getString(4)).equals("S");
            // Unlike the neighbouring flags, this one is also enabled when the column is NULL, so
            // a missing setting defaults to filling the grid.
            Global.preencherGridAutomaticamente = (extrairStr(rs.getString(5)).equals("S")) || rs.getString(5) == null;
            Global.exibirSaldo = extrairStr(rs.getString(6)).equals("S");
            Global.exibirFichaGastoFixo = extrairStr(rs.getString(8)).equals("S");
            Global.bloquearRcmsAoImprimir = extrairStr(rs.getString(9)).equals("S");
            Global.itemOrdenarNome = extrairStr(rs.getString(10)).equals("S");
            Global.dataServidor = extrairStr(rs.getString(11)).equals("S");
            Global.bloquearRcmsLicita = extrairStr(rs.getString(13)).equals("S");
            Global.inserirPlaca = extrairStr(rs.getString(14)).equals("S");
            Global.verificarLicitaContrato = extrairStr(rs.getString(15)).equals("S");
            Global.verificarSaldoContrato = extrairStr(rs.getString(16)).equals("S");
            Global.verificarItensLicitacao = extrairStr(rs.getString(17)).equals("S");
            Global.limiteDispensaSubelemento = extrairStr(rs.getString(18)).equals("S");
            Global.naoVerificarDataContrato = extrairStr(rs.getString(19)).equals("S");
            Global.arredondarItens = extrairStr(rs.getString(20)).equals("S");
            Global.habilitarFornecedor = extrairStr(rs.getString(21)).equals("S");
            Global.verificarDadosProcesso = extrairStr(rs.getString(22)).equals("S");
            Global.naoVerificarAta = extrairStr(rs.getString(23)).equals("S");
            Global.bloquearPrazo = extrairStr(rs.getString(24)).equals("S");
            Global.validarAdiantamento = extrairStr(rs.getString(25)).equals("S");
            Global.pesquisaFornecedor = extrairStr(rs.getString(26)).equals("S");
            Global.finalizaRCMS = extrairStr(rs.getString(27)).equals("S");
            Global.validarFinalidadeFundeb = extrairStr(rs.getString(28)).equals("S");
            Global.validarReserva = extrairStr(rs.getString(29)).equals("S");
            Global.habilitarImportLicitacao = extrairStr(rs.getString(30)).equals("S");
            Global.validarDotacaoAtiva = extrairStr(rs.getString(31)).equals("S");
            Global.pesquisarSomenteCNPJ = extrairStr(rs.getString(32)).equals("S");
            Global.corLiquidada = extrairStr(rs.getString(33)).equals("S");
            Global.desabilitaBuscaFornecedor = extrairStr(rs.getString(34)).equals("S");
            Global.compraAutomatica = extrairStr(rs.getString(35)).equals("S");
            Global.variasAssinatRCMS = extrairStr(rs.getString(36)).equals("S");
            Global.habilitarJustificativaCompra = extrairStr(rs.getString(37)).equals("S");
            Global.limiteFornecedor = extrairStr(rs.getString(38)).equals("S");
            // JDBC getDouble returns 0 for a NULL column, so an unset limit reads as 0.0.
            Global.valorLimiteFornecedor = rs.getDouble(39);
            Global.exigirEmailFornecedor = extrairStr(rs.getString(40)).equals("S");
            Global.execucaoContrato = extrairStr(rs.getString(41)).equals("S");
            Global.execucaoAtaRegistro = extrairStr(rs.getString(42)).equals("S");
            Global.habilitarJustificativaCotacao = extrairStr(rs.getString(43)).equals("S");
            Global.exibirRelatorioContratos = extrairStr(rs.getString(44)).equals("S");
            // getInt likewise yields 0 for NULL, and that value is passed to extrairInteiro.
            Global.diasRelatorioContratos = extrairInteiro(rs.getInt(45));
            Global.verificarVencimentoAta = extrairStr(rs.getString(46)).equals("S");
            // When the column is present, every space is removed, so "a@x, b@y" becomes "a@x,b@y".
            // When it is NULL, extrairStr receives the null value directly.
            Global.email_notificao_vencimento_ata = rs.getString(47) != null ? extrairStr(rs.getString(47)).replaceAll(" ", "") : extrairStr(rs.getString(47));
            Global.exibirAvisoMaterialSemVinculoCatalogo = extrairStr(rs.getString(48)).equals("S");
            Global.exigirPreenchimentoDadosFiscalizacao = extrairStr(rs.getString(49)).equals("S");
            Global.autorizaDispensaLicitacao = extrairStr(rs.getString(50)).equals("S");
            Global.bloquearRcmsSemItens = extrairStr(rs.getString(51)).equals("S");
            Global.exigirPreenchimentoDadosFaseIV = extrairStr(rs.getString(52)).equals("S");
            // From this point columns are read by name rather than by position, so these reads do
            // not depend on where a column sits in the SELECT list.
            Global.valorLimiteDispensa = rs.getDouble("LIMITE_DISPENSA");
            Global.exigirPreenchimentoDadosCotacao = "S".equals(rs.getString("EXIGIR_DADOS_COTACAO"));
            Global.bloquearRequisicaoSemCotacoes = "S".equals(rs.getString("BLOQUEAR_REQUISICAO_S_COTACAO"));
            Global.ocultarMensagemBloqueio = "S".equals(rs.getString("OCULTAR_MENSAGEM_BLOQUEIO"));
            Global.valorLimiteDispensaEngenharia = rs.getDouble("LIMITE_DISPENSA_ENGENHARIA");
            Global.valorLimiteFornecedorEngenharia = rs.getDouble("VL_LIMITE_FORNECEDOR_ENG");
            Global.exigirFormularioObras = "S".equals(rs.getString("EXIGIR_OBRAS"));
            Global.bloquearTotal = "S".equals(rs.getString("BLOQUEAR_TOTAL"));
            Global.bloquearInclusao = "S".equals(rs.getString("BLOQUEAR_INCLUSAO_RCMS"));
            
            // Six separate flags, one for each BLOQUEARM1 to BLOQUEARM6 column; each is true only
            // when its column holds exactly "S".
            Global.bloquearModelo1 = "S".equals(rs.getString("BLOQUEARM1"));
            Global.bloquearModelo2 = "S".equals(rs.getString("BLOQUEARM2"));
            Global.bloquearModelo3 = "S".equals(rs.getString("BLOQUEARM3"));
            Global.bloquearModelo4 = "S".equals(rs.getString("BLOQUEARM4"));
            Global.bloquearModelo5 = "S".equals(rs.getString("BLOQUEARM5"));
            Global.bloquearModelo6 = "S".equals(rs.getString("BLOQUEARM6"));

            Global.habilitarAlteracaoRCMSComOF = "S".equals(rs.getString("HABILITAR_ALTERACAO_RCMS_OF"));
            Global.bloquearCota = "S".equals(rs.getString("BLOQUEAR_COTA"));

            Global.cadPCAMEM = "S".equals(rs.getString("MEM_PCA"));
            
        } else {
            // Defaults used when no RCMS_PARAMETRO row exists for this organ and exercise. Only
            // these six fields are assigned here; the other RCMS flags keep whatever values they
            // held before.
            Global.usarFichaDespesa = true;
            Global.salvarImprimir = false;
            Global.exibirFichaGastoFixo = true;
            Global.bloquearRcmsAoImprimir = false;
            Global.bloquearRcmsLicita = false;
            Global.itemOrdenarNome = true;
        }
        rs.getStatement().close();

        // Column positions 1 to 7 are used by index below and must stay in this order; the
        // signature columns and ENTREGA_OF are read by name.
        sql = " SELECT COTA_MENSAL, COTA_ANUAL, BLOQUEAR_RCMS, BLOQUEAR_RCMSDATAOF, UTILIZAR_COND_PGTO, MODELO2_OF, IMPRIMIR_RECIBO,  ASSINATURAS_OF, ASSINATURAS_PED_COMPRA, ENTREGA_OF FROM COMPRA_PARAMETRO WHERE ID_ORGAO = " + quotarStr(Global.Orgao.id) + " AND ID_EXERCICIO = " + Global.exercicio;
        rs = transacao.createStatement().executeQuery(sql);
        if (rs.next()) {
            // For these columns only the first character matters: "S" and "SIM" both give true. An
            // empty value gives false, and the length check keeps charAt(0) from running on an
            // empty string.
            String tmp = extrairStr(rs.getString(1));
            if (tmp.length() == 0){
                Global.cotaMensal = false;
            } else {
                Global.cotaMensal = tmp.charAt(0) == 'S';
            }
            tmp = extrairStr(rs.getString(2));
            if (tmp.length() == 0){
                Global.cotaAnual = false;
            } else {
                Global.cotaAnual = tmp.charAt(0) == 'S';
            }
            tmp = extrairStr(rs.getString(3));
            if (tmp.length() == 0){
                Global.bloquearRcmsCompra = false;
            } else {
                Global.bloquearRcmsCompra = tmp.charAt(0) == 'S';
            }
            tmp = extrairStr(rs.getString(4));
            if (tmp.length() == 0){
                Global.bloquearRcmsDataOF = false;
            } else {
                Global.bloquearRcmsDataOF = tmp.charAt(0) == 'S';
            }
            tmp = extrairStr(rs.getString(5));
            if (tmp.length() == 0){
                Global.utilizarCondPgto = false;
            } else {
                Global.utilizarCondPgto = tmp.charAt(0) == 'S';
            }
            tmp = extrairStr(rs.getString(6));
            if (tmp.length() == 0){
                Global.modelo2OF = false;
            } else {
                Global.modelo2OF = tmp.charAt(0) == 'S';
            }
            tmp = extrairStr(rs.getString("ASSINATURAS_OF"));
            if (tmp.length() == 0){
                Global.variasAssinaturas = false;
            } else {
                Global.variasAssinaturas = tmp.charAt(0) == 'S';
            }
            tmp = extrairStr(rs.getString("ASSINATURAS_PED_COMPRA"));
            if (tmp.length() == 0){
                Global.variasAssinatPedCompra = false;
            } else {
                Global.variasAssinatPedCompra = tmp.charAt(0) == 'S';
            }
            tmp = extrairStr(rs.getString(7));
            if (tmp.length() == 0){
                Global.imprimirReciboOF = false;
            } else {
                Global.imprimirReciboOF = tmp.charAt(0) == 'S';
            }
            // ENTREGA_OF is compared untrimmed and must equal "S" exactly; NULL gives false.
            if (rs.getString("ENTREGA_OF") != null) {
                Global.entregaOFCompras = rs.getString("ENTREGA_OF").equals("S");
            } else {
                Global.entregaOFCompras = false;
            }
        } else {
            // This else branch does not assign bloquearRcmsDataOF, variasAssinaturas or
            // variasAssinatPedCompra, so those keep their previous values when no COMPRA_PARAMETRO
            // row exists.
            Global.cotaMensal = false;
            Global.cotaAnual = false;
            Global.bloquearRcmsCompra = false;
            Global.utilizarCondPgto = false;
            Global.modelo2OF = false;
            Global.imprimirReciboOF = false;
            Global.entregaOFCompras = false;
        }
        rs.getStatement().close();

        sql = "SELECT PRAZO_PGTO, REALIZADO_ABERTURA\n" +
              " FROM CONTABIL_PARAMETRO WHERE ID_ORGAO = " + quotarStr(Global.Orgao.id) + "\n" +
              "AND ID_EXERCICIO = " + Global.exercicio;
        rs = transacao.createStatement().executeQuery(sql);
        // There is no else branch, so prazoPgto and realizadoAbertura keep their previous values
        // when CONTABIL_PARAMETRO has no row.
        if (rs.next()) {
            Global.prazoPgto = extrairStr(rs.getString(1)).equals("S");
            Global.realizadoAbertura = extrairStr(rs.getString(2)).equals("S");
        }
        rs.getStatement().close();
    }

    /**
     * Builds and shows the login window. Control then passes to its callbacks in this order:
     * aposInstanciar while it is built, aposConectar once a connection exists, permitirLogar
     * before a login is accepted, and aposLogar after the user is authenticated.
     */
    public static void exibirLogin(Propriedades propriedades) {
        // Structure updater handed to Login2. It runs the Atualizacoes2 schema changes against the
        // given access and reports any exception to the user as an error message instead of
        // propagating it.
        ModeloAtualizarEstruturaBdAbstrato atualizarEstruturaBd = new ModeloAtualizarEstruturaBdAbstrato() {
            public void atualizar(Acesso acesso) {
                try {
                    new Atualizacoes2(acesso);
                } catch (Exception e) {
                    mensagemErro(e.getMessage());
                }
            }
        };
        // param must already have been set by main, because it is read here when the window is
        // constructed.
        new Login2("Acme RCMS", propriedades, "RCMS", Global.versao, Global.versaoMinima, atualizarEstruturaBd, param) {

            private CorpoLogin corpoLogin;

            // Set only by atualizar. aposLogar later calls it to check for web updates, so
            // atualizar must have run during aposConectar before any login succeeds.
            private Atualizador atualizador;

            // Registers each jar with the Atualizador: the application jar, the component jar and
            // comum_administracao with their own version numbers, then the demoiselle jars and the
            // report jars. Next it refreshes java-json.jar over HTTP and finally asks the
            // Atualizador to apply the registered updates.
            private void atualizar(Acesso acesso) {
                atualizador = new Atualizador(acesso);
                
                try {
                    // The note path is built from the integer version; for example, version 123
                    // looks up /rcms/notasversao/123.txt on the classpath. If the file is absent,
                    // only a console message is printed and the update continues.
                    atualizador.setNotaVersao(lerTxt("/rcms/notasversao/" + Global.versao.getIntValue() + ".txt", getClass()));
                } catch (Exception ex) {
                    System.out.println("Versão não possui nota de versão.");
                }
                AtualizacaoBd upt = new AtualizacaoBd(atualizador.getTransacao(), "RCMS", "./rcms.jar", Global.versao.getIntValue());
                atualizador.addAtualizacao(upt);
                upt = new AtualizacaoBd(atualizador.getTransacao(), InfoComponente.getId_aplicativo(), "./lib/componente.jar", InfoComponente.getVersaoComponente().getIntValue());
                atualizador.addAtualizacao(upt);
                upt = new AtualizacaoBd(atualizador.getTransacao(), "RCMS", "./lib/comum_administracao.jar", Global.versao.getIntValue());
                atualizador.addAtualizacao(upt);

                Integer versao_demoiselle = null;
                String idDemoiselle = "DEMOISELLE";
                try {
                    // Loading the class first acts as a presence probe. If demoiselle_lib is not
                    // on the system classpath, the ClassNotFoundException sets the version to -1
                    // before Info is touched, and both demoiselle jars are registered with -1.
                    ClassLoader.getSystemClassLoader().loadClass("demoiselle_lib.Info");
                    versao_demoiselle = Info.getVersaoDemoiselle().getIntValue();
                } catch (ClassNotFoundException ex) {
                    versao_demoiselle = -1;
                }
                upt = new AtualizacaoBd(atualizador.getTransacao(), idDemoiselle, "./lib/demoiselle_lib.jar", versao_demoiselle);
                atualizador.addAtualizacao(upt);
                upt = new AtualizacaoBd(atualizador.getTransacao(), idDemoiselle, "./lib/mail.jar", versao_demoiselle);
                atualizador.addAtualizacao(upt);

                Integer versao_ireport = null;
                String idIREPORT = "IREPORT";
                try {
                    // Same probe for the report library. Every jar in the list below is registered
                    // under the IREPORT id with that one version value, or with -1 when the class
                    // is missing.
                    ClassLoader.getSystemClassLoader().loadClass("ireport_lib.Info");
                    versao_ireport = ireport_lib.Info.getVersaoIReport().getIntValue();
                } catch (ClassNotFoundException ex) {
                    versao_ireport = -1;
                }
                upt = new AtualizacaoBd(atualizador.getTransacao(), idIREPORT, "./lib/ireport_lib.jar", versao_ireport);
                atualizador.addAtualizacao(upt);
                upt = new AtualizacaoBd(atualizador.getTransacao(), idIREPORT, "./lib/barbecue-1.5-beta1.jar", versao_ireport);
                atualizador.addAtualizacao(upt);
                upt = new AtualizacaoBd(atualizador.getTransacao(), idIREPORT, "./lib/commons-beanutils-1.8.0.jar", versao_ireport);
                atualizador.addAtualizacao(upt);
                upt = new AtualizacaoBd(atualizador.getTransacao(), idIREPORT, "./lib/commons-collections-3.2.1.jar", versao_ireport);
                atualizador.addAtualizacao(upt);
                upt = new AtualizacaoBd(atualizador.getTransacao(), idIREPORT, "./lib/commons-digester-1.7.jar", versao_ireport);
                atualizador.addAtualizacao(upt);
                upt = new AtualizacaoBd(atualizador.getTransacao(), idIREPORT, "./lib/commons-javaflow-20060411.jar", versao_ireport);
                atualizador.addAtualizacao(upt);
                upt = new AtualizacaoBd(atualizador.getTransacao(), idIREPORT, "./lib/commons-logging-1.1.jar", versao_ireport);
                atualizador.addAtualizacao(upt);
                upt = new AtualizacaoBd(atualizador.getTransacao(), idIREPORT, "./lib/iText-2.1.0.jar", versao_ireport);
                atualizador.addAtualizacao(upt);
                upt = new AtualizacaoBd(atualizador.getTransacao(), idIREPORT, "./lib/jasperreports-3.6.0.jar", versao_ireport);
                atualizador.addAtualizacao(upt);
                upt = new AtualizacaoBd(atualizador.getTransacao(), idIREPORT, "./lib/jcommon-1.0.15.jar", versao_ireport);
                atualizador.addAtualizacao(upt);
                upt = new AtualizacaoBd(atualizador.getTransacao(), idIREPORT, "./lib/jdt-compiler-3.1.1.jar", versao_ireport);
                atualizador.addAtualizacao(upt);
                upt = new AtualizacaoBd(atualizador.getTransacao(), idIREPORT, "./lib/jfreechart-1.0.12.jar", versao_ireport);
                atualizador.addAtualizacao(upt);
                upt = new AtualizacaoBd(atualizador.getTransacao(), idIREPORT, "./lib/poi-3.2-FINAL-20081019.jar", versao_ireport);
                atualizador.addAtualizacao(upt);

                // The download is written to a .tmp file and only moved over java-json.jar once
                // the whole stream has been copied. An interrupted transfer therefore leaves the
                // existing jar untouched, and the temporary file is deleted when an IOException
                // occurs.
                File tmp_ = new File("./lib/java-json.jar.tmp");
                try {
                    File f_ = new File("./lib/java-json.jar");
                    URL url = new URL("https://updates.example/atualizacao_javase/contabil_dev/sqlserver/java-json.jar");

                    InputStream is = url.openStream();
                    FileOutputStream fos = new FileOutputStream(tmp_);

                    byte[] buffer = new byte[4096];
                    int readCount;
                    try {
                        while ((readCount = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, readCount);
                        }
                    } finally {
                        // The finally block closes both streams even when a read or write fails
                        // partway through, before the catch below removes the partial file.
                        is.close();
                        fos.close();
                    }
                    Files.move(tmp_.toPath(), f_.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException io) {
                    System.out.println("Erro -> " + io);
                    tmp_.delete();
                }

                // Tentar realizar a atualização.
                try {
                    // SQL and I/O failures from applying updates end this method without any
                    // message, so the login flow continues either way.
                    atualizador.atualizar();
                } catch (SQLException e) {
                } catch (IOException e) {
                }

            }

            // Runs after the database connection opens. It exits when another client has marked
            // the database as updating. If the marker generator is missing, it hides the window
            // and runs the one-time generator migration on a background thread, which ends the
            // process when done. Otherwise it runs the jar updates, fills the organ and exercise
            // combos, and starts the animation. In both cases a second thread then adds missing
            // parameter columns.
            public void aposConectar(Acesso acesso, java.sql.Connection transacao) {

                // ATUALIZANDO is set to 'S' by criarGenerator while it holds the database. Any
                // client that connects during that time is told to wait and exits with status 0.
                if (extrairStr(acesso.getPrimeiroValorStr(acesso.getConexao(), "select ATUALIZANDO from VERSAO_BD")).equals("S")) {
                    mensagemInformacao("O banco de dados esta sendo atualizado! Aguarde alguns minutos e abra o sistema novamente.");
                    System.exit(0);
                }

                if (!generatorExiste(acesso, "GEN_RCMS_020000_2009")) {
                    // The window shrinks to zero size and moves off-screen so the login form
                    // cannot be used while the migration thread runs.
                    setSize(0, 0);
                    setLocation(-10, -10);

                    final Acesso acesso__ = acesso;
                    final DlgProgresso p = new DlgProgresso(null, false);
                    new Thread() {

                        @Override
                        public void run() {
                            criarGenerator(p, acesso__);
                            // The process always exits after the migration, so the user must start
                            // the application again before the new generators are used.
                            mensagemInformacao("O banco de dados foi atualizado! Inicie novamente o sistema.");
                            System.exit(0);
                        }
                    }.start();
                } else {
                    // atualizar runs before preencherCombos and before the animation, so the
                    // atualizador field is assigned before aposLogar can use it.
                    atualizar(acesso);
                    corpoLogin.preencherCombos(transacao);
                    super.iniciarAnimacao();
                }

                // This thread starts in both branches above, so in the migration branch it runs at
                // the same time as criarGenerator.
                new Thread() {

                    @Override
                    public void run() {
                        // Each missing column is added in its own transaction, which is committed
                        // and closed. A failure is logged at SEVERE level and the next column is
                        // still checked. The new columns default to 'N', which inicializarGlobal
                        // reads as false.
                        if (!acesso.campoExiste("RCMS_PARAMETRO", "VERIFICAR_LICITA_CONTRATO")) {
                            Connection c = acesso.novaTransacao();
                            try {
                                String sql = "alter table RCMS_PARAMETRO add VERIFICAR_LICITA_CONTRATO char(1) default 'N'";
                                try {
                                    c.createStatement().executeUpdate(sql);
                                    c.commit();
                                } finally {
                                    c.close();
                                }
                            } catch (SQLException ex) {
                                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                        if (!acesso.campoExiste("RCMS_PARAMETRO", "VERIFICAR_SALDO_CONTRATO")) {
                            Connection c = acesso.novaTransacao();
                            try {
                                String sql = "alter table RCMS_PARAMETRO add VERIFICAR_SALDO_CONTRATO char(1) default 'N'";
                                try {
                                    c.createStatement().executeUpdate(sql);
                                    c.commit();
                                } finally {
                                    c.close();
                                }
                            } catch (SQLException ex) {
                                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                        if (!acesso.campoExiste("RCMS_PARAMETRO", "VERIFICAR_ITENS_LICITACAO")) {
                            Connection c = acesso.novaTransacao();
                            try {
                                String sql = "alter table RCMS_PARAMETRO add VERIFICAR_ITENS_LICITACAO char(1) default 'N'";
                                try {
                                    c.createStatement().executeUpdate(sql);
                                    c.commit();
                                } finally {
                                    c.close();
                                }
                            } catch (SQLException ex) {
                                Logger.getLogger(Main.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }
                    }
                }.start();
            }

            // Login is refused, with an alert, until both an organ and an exercise are selected in
            // the login body; the organ is checked first.
            public boolean permitirLogar() {
                if (corpoLogin.getOrgao() == null) {
                    mensagemAlerta("Selecione um órgão!");
                    return false;
                }
                if (corpoLogin.getExercicio() == null) {
                    mensagemAlerta("Selecione um exercício!");
                    return false;
                }
                return true;
            }

            @Override
            protected void aposInstanciar() {
                // The CorpoLogin panel is attached as the window's extra area, and the window is
                // enlarged by the panel's height and packed before the base class finishes its own
                // setup.
                corpoLogin = new CorpoLogin(this);
                setExtra(corpoLogin);
                corpoLogin.setVisible(true);
                setSize(getWidth(), getHeight() + corpoLogin.getHeight());
                pack();
                super.aposInstanciar();
            }

            // Runs after authentication. It starts a background check for a web update, saves the
            // login properties, loads the user, the exercise, the stock and unit, and the organ
            // into Global, reads the parameters, makes sure the per-organ generator exists, and
            // only then opens the main frame.
            public void aposLogar(Acesso acesso, java.sql.Connection c, int id_usuario, int id_perfil) {

                new Thread() {

                    @Override
                    public void run() {
                        try {
                            // The web update check runs off the calling thread so login is not
                            // held up. Any exception is only printed, and the update is applied
                            // only if the user confirms it.
                            if (atualizador.possuiAtualizacaoWeb()) {
                                if (confirmado("Existe uma nova versão do sistema disponível na Web! Deseja atualizar agora?")) {
                                    atualizador.atualizarViaWeb();
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }.start();

                corpoLogin.salvarPropriedades();
                // A profile id of zero or less marks the user as administrator; for example, id 0
                // gives true and id 3 gives false.
                Global.administrador = id_perfil <= 0;
                Global.Usuario.perfil = id_perfil;
                String sql = "select NOME, LOGIN from USUARIO where ID_USUARIO = " + id_usuario;
                try {
                    ResultSet rs = c.createStatement().executeQuery(sql);
                    rs.next();
                    Global.Usuario.nome = rs.getString(1);
                    Global.Usuario.login = rs.getString(2);
                    rs.getStatement().close();
                } catch (SQLException ex) {
                    throw new RuntimeException(ex);
                }
                // The exercise must be set here, because the ADMINISTRACAO_USUARIO query and
                // inicializarGlobal both filter on it.
                Global.exercicio = (Integer) corpoLogin.getExercicio();

                try {
                    sql = "select ID_ESTOQUE, ID_UNIDADE from ADMINISTRACAO_USUARIO where ID_USUARIO = " + id_usuario + " and ID_EXERCICIO = " + Global.exercicio;
                    ResultSet rs = c.createStatement().executeQuery(sql);
                    // If the user has no row for this exercise, id_estoque and id_unidade keep
                    // their previous values.
                    if (rs.next()) {
                        Global.id_estoque = rs.getInt("ID_ESTOQUE");
                        Global.id_unidade = extrairStr(rs.getString("ID_UNIDADE"));
                    }
                    rs.getStatement().close();

                    // Global.Orgao.id is set before inicializarGlobal runs, because all three
                    // parameter queries filter on it.
                    Global.Orgao.id = corpoLogin.getOrgao().toString();
                    sql = "select NOME from CONTABIL_ORGAO where ID_ORGAO = " + quotarStr(Global.Orgao.id);
                    rs = c.createStatement().executeQuery(sql);
                    if (rs.next()) {
                        Global.Orgao.nome = rs.getString(1);
                    }
                    rs.getStatement().close();

                    inicializarGlobal(c);
                } catch (SQLException ex) {
                    throw new RuntimeException(ex);
                }

                try {
                    // The generator name joins the organ id and the exercise; for example, organ
                    // "A1" and exercise 7 give GEN_RCMS_A1_7. It is created and reset to 0 only
                    // when the probe reports that it does not exist.
                    String gen = "GEN_RCMS_" + Global.Orgao.id + "_" + Global.exercicio;
                    if (!generatorExiste(acesso, gen)) {
                        sql = "CREATE GENERATOR " + gen;
                        acesso.executarSQLbd(sql);
                        sql = "SET GENERATOR " + gen + " TO 0";
                        acesso.executarSQLbd(sql);
                    }
                } catch (Exception ex) {
                    erro("Falha ao criar generator para o órgão e exercício.", ex);
                }

                // The main frame is built only after every Global field above is filled, and it is
                // stored in Global.principal before it becomes visible.
                FrmPrincipal principal = new FrmPrincipal(acesso);
                Global.principal = principal;
                principal.setVisible(true);
            }
        };
    }

    /**
     * One-time migration that creates GEN_RCMS_020000_2009 and GEN_RCMS_ITEM, seeding each with
     * the current maximum id. It marks the database as updating so other clients exit, stops the
     * access object's update check, waits 60 seconds, and then creates both generators. The
     * finally block always closes the dialog and clears the flag. Any failure, including one from
     * clearing the flag, is reported through erro.
     */
    private static void criarGenerator(final DlgProgresso p, final Acesso acesso) {
        try {
            p.setIndeterminado(true);
            // Throwing from windowClosing is how a close request on the progress dialog is
            // refused; the alert explains that interrupting the migration can damage the database.
            p.addWindowListener(new WindowAdapter() {

                @Override
                public void windowClosing(WindowEvent e) {
                    mensagemAlerta("Aguarde o término da atualização do banco de dados.\nSe o processo for interrompido, o banco de dados poderá ser danificado.");
                    throw new RuntimeException("Fechamento cancelado.");
                }
            });
            p.getLabel().setText("Aguardando o acesso exclusivo ao banco de dados...");
            p.setVisible(true);

            String sql;
            try {
                sql = "update VERSAO_BD set ATUALIZANDO = 'S'";
                acesso.executarSQLbd(sql);

                acesso.pararVerificarAtualizacao();
                // The 60-second pause gives other clients that are already running time to see
                // ATUALIZANDO = 'S' before the structure changes begin.
                Thread.sleep(60000);

                p.getLabel().setText("Atualizando estrutura do banco de dados. Aguarde...");

                sql = "CREATE GENERATOR GEN_RCMS_020000_2009";
                acesso.executarSQLbd(sql);
                // coalesce turns an empty table into 0. With a current maximum ID_RCMS of 57, the
                // generator is set to 57, so the next Firebird GEN_ID increment by 1 returns 58.
                sql = "SET GENERATOR GEN_RCMS_020000_2009 TO " + acesso.getPrimeiroValorInt(acesso.getConexao(), "select coalesce(max(ID_RCMS), 0) from RCMS where ID_EXERCICIO = 2009 and ID_ORGAO = '020000'");
                acesso.executarSQLbd(sql);

                sql = "CREATE GENERATOR GEN_RCMS_ITEM";
                acesso.executarSQLbd(sql);
                // GEN_RCMS_ITEM is seeded the same way, from the highest ID_REGRCMS across all of
                // RCMS_ITEM with no organ or exercise filter.
                sql = "SET GENERATOR GEN_RCMS_ITEM TO " + acesso.getPrimeiroValorInt(acesso.getConexao(), "select coalesce(max(ID_REGRCMS), 0) from RCMS_ITEM");
                acesso.executarSQLbd(sql);
            } finally {
                p.dispose();
                sql = "update VERSAO_BD set ATUALIZANDO = 'N'";
                acesso.executarSQLbd(sql);
            }


        } catch (Exception ex) {
            erro("Falha ao atualizar RCMS.", ex);
        }
    }

    /**
     * Entry point. The arguments are stored in param for the login window. A RegistroException
     * shows the cause and ends the process before any window opens. Error-log and property-file
     * failures are only printed, and startup continues.
     */
    public static void main(String[] args) {

        param = args;
        try {
            Registro reg = new Registro(945656, "rcms", 81);
            Global.entidade = reg.getNomeEntidade();
            Global.registro = reg;
            // The partner is set twice: first to the first Parceiria constant, then to the
            // constant indexed by the registration's partner id, which replaces it.
            Global.setParceiro(new Parceiro(Parceiro.Parceiria.values()[0]));
            Global.setParceiro(new Parceiro(Parceiro.Parceiria.values()[reg.getIdParceiro()]));
        } catch (RegistroException ex) {
            mensagemErro("Falha no registro do sistema.\n\nCausa: '" + ex.getMessage() + "'");
            System.exit(0);
        }

        try {
            FileOutputStream fos = ErrorLog.iniciarErrorlog("RCMS", Global.versao, Global.entidade, null);
            // Every byte written to standard error goes to the error-log file and is also copied
            // to standard output, so console output is kept. Standard output is not replaced, so
            // this copy does not loop back into the log.
            System.setErr(new PrintStream(fos) {

                @Override
                public void write(byte buf[], int off, int len) {
                    super.write(buf, off, len);
                    System.out.write(buf, off, len);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // If acesso.ini cannot be read, the stack trace is printed and the Propriedades object is
        // still stored in Global.
        final Propriedades propriedades = new Propriedades("acesso.ini");
        try {
            propriedades.carregar();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        Global.propriedades = propriedades;

        Callback aposExibirSplash = new Callback() {

            @Override
            public void acao() {
                exibirLogin(propriedades);
            }
        };

        String caminhoSplash = "/img/splash.png";

        // The splash stays up for the given 3000 milliseconds, and its callback then opens the
        // login window with the loaded properties.
        Splash splash = new Splash(caminhoSplash, 3000, aposExibirSplash);
        splash.setVisible(true);
    }

    /**
     * Tests whether a generator exists by trying to create it inside a transaction with
     * auto-commit off. If creation succeeds, the generator was absent and false is returned. Error
     * code 335544351 is taken to mean it exists, and true is returned. Any other SQL error is
     * rethrown as a RuntimeException. The finally block always rolls back and closes the
     * connection, so a successful probe does not leave the generator behind.
     */
    public static boolean generatorExiste(Acesso a, String generator) {
        Connection c = a.novaTransacao();
        try {
            c.setAutoCommit(false);
            try {
                String sql = "CREATE GENERATOR " + generator;
                try {
                    c.createStatement().executeUpdate(sql);
                    return false;
                } catch (SQLException ex) {
                    if (ex.getErrorCode() == 335544351) {
                        return true;
                    }
                    throw ex;
                }
            } finally {
                c.rollback();
                c.close();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
