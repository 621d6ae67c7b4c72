// Stand-in for the maker's comum.rcms.RCMSCad (not served by any registry): the requisição form that rcms.RCMS shows
// in place of its grid. It shows the requisição it was given, read from RCMS (or "Nova requisição" when the key is
// null), the fiscalização and obras buttons when told to show them (each shows the data RCMS handed it), and its
// Fechar runs the Callback RCMS set, which brings the grid back. isServico and isFichaObras answer from the
// requisição's sub-elemento and ficha de despesa; the setters only keep their values.
package comum.rcms;

import componente.Acesso;
import componente.Callback;
import componente.Util;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;

public class RCMSCad extends JPanel {

    private Callback callback;
    private JButton btnFiscalizacao;
    private JButton btnObras;
    // Elements (characters 4-5 of CONTABIL_DESPESA.ID_DESPESA, as PreLiquidacaoCad reads them) of the requisição's
    // sub-elemento and of its ficha's despesa; empty for a new requisição.
    private String elementoSubelemento = "";
    private String elementoFicha = "";
    private DadosFiscalizacao dados_fiscalizacao;
    private DadosFormularioObras dados_formulario_obras;
    private boolean verificarSaldoContrato, limiteDispensaSubelemento, exibirSaldo, podeDesbloquear, verificarDadosProcesso, validarAdiantamento;
    private boolean pesquisaFornecedor, validarFinalidadeFundeb, validarReserva, habilitarImportLicitacao, validarDotacaoAtiva, pesquisarSomenteCNPJ;
    private boolean desabilitaPesquisaFornecedor, compraAutomatica, bloqueioLicitacao, limiteFornecedor, verificarVencimentoAta;
    private boolean exibirAvisoMaterialSemVinculoCatalogo, exige_preenchimento_fiscalizacao, bloquear_rcms_sem_itens, dadosFaseIV;
    private boolean exigirDadosResponsavelCotacao, bloquearRequisicaoSemCotacoes, exigirFormularioObras, bloquearTotal, bloquearAlteracao;
    private boolean bloquearCota, cadMEMPCA, temOf, somenteLeitura, bloqMovimentoAntesForn;
    private double valorLimiteFornecedor, valorLimiteDispensa, valorLimiteFornecedorEngenharia;
    private String email_notificacao_ata;

    public RCMSCad(Acesso acesso, String[] chave, String id_orgao, int id_exercicio, int id_estoque, boolean usarFichaDespesa,
            boolean salvarImprimir, String rodape, String login, String id_unidade, boolean administrador, boolean cotaMensal,
            String assinatura, String cargo, boolean cotaAnual, int competencia, boolean exibirFichaGastoFixo,
            boolean bloquearRcmsAoImprimir, boolean itemOrdenarNome, boolean dataServidor, String mensagem_rel,
            boolean bloquearRcmsDataOF, boolean inserirPlaca, boolean verificarLicitaContrato, boolean verificarItensLicitacao,
            boolean naoVerificarDataContrato, boolean prazoPgto, boolean arredondarItens, boolean naoVerificarAta, boolean bloquearPrazo,
            int idSiops, boolean habilitarJustificativaCompra, boolean exigirEmailFornecedor, boolean habilitarJustificativaCotacao,
            boolean autorizaDispensaLicitacao) {
        String dados = "<html>Nova requisição<br>Órgão: " + id_orgao + "<br>Exercício: " + id_exercicio + "<br>Usuário: " + login + "</html>";
        if (chave != null) {
            String sql = "select R.DATA, R.REQUERENTE, R.ID_FICHA, S.ID_DESPESA, DE.ID_DESPESA\n"
                    + "from RCMS R\n"
                    + "left join CONTABIL_DESPESA S on S.ID_REGDESPESA = R.ID_SUBELEMENTO\n"
                    + "left join CONTABIL_FICHA_DESPESA FH on FH.ID_FICHA = R.ID_FICHA and FH.ID_ORGAO = R.ID_ORGAO and FH.ID_EXERCICIO = R.ID_EXERCICIO\n"
                    + "left join CONTABIL_DESPESA DE on DE.ID_REGDESPESA = FH.ID_REGDESPESA\n"
                    + "where R.ID_RCMS = ? and R.ID_ORGAO = ? and R.ID_EXERCICIO = ?";
            try (PreparedStatement ps = acesso.getConexao().prepareStatement(sql)) {
                ps.setInt(1, Integer.parseInt(chave[0].trim()));
                ps.setString(2, id_orgao);
                ps.setInt(3, id_exercicio);
                ResultSet rs = ps.executeQuery();
                if (rs.next()) {
                    dados = "<html>Requisição nº " + chave[0] + "/" + id_exercicio + "<br>Data: " + Util.parseSqlToBrDate(rs.getString(1))
                            + "<br>Requerente: " + Util.extrairStr(rs.getString(2)) + "<br>Ficha: " + rs.getInt(3)
                            + "<br>Sub-elemento: " + Util.extrairStr(rs.getString(4)) + "</html>";
                    elementoSubelemento = elemento(rs.getString(4));
                    elementoFicha = elemento(rs.getString(5));
                }
            } catch (SQLException ex) {
                Util.erro("Falha ao buscar a requisição.", ex);
            }
        }
        initComponents(dados);
    }

    private static String elemento(String id_despesa) {
        return id_despesa != null && id_despesa.length() >= 6 ? id_despesa.substring(4, 6) : "";
    }

    private void initComponents(String dados) {
        JLabel labTitulo = new JLabel("REQUISIÇÃO DE COMPRA");
        JLabel labDados = new JLabel(dados);
        JButton btnFechar = new JButton("Fechar");
        btnFiscalizacao = new JButton("Dados da Fiscalização");
        btnObras = new JButton("Formulário de Obras");

        setBackground(Color.WHITE);
        labTitulo.setFont(new Font("Dialog", 1, 14));
        btnFiscalizacao.setVisible(false);
        btnFiscalizacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Util.mensagemInformacao(dados_fiscalizacao != null ? "Dados da fiscalização:\n" + dados_fiscalizacao : "Dados da fiscalização não preenchidos.");
            }
        });
        btnObras.setVisible(false);
        btnObras.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Util.mensagemInformacao(dados_formulario_obras != null ? "Formulário de obras:\n" + dados_formulario_obras : "Formulário de obras não preenchido.");
            }
        });
        btnFechar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                callback.acao();
            }
        });
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setAutocreateGaps(true);
        layout.setAutocreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(labTitulo).add(labDados)
                .add(layout.createSequentialGroup().add(btnFiscalizacao).add(btnObras).add(btnFechar)));
        layout.setVerticalGroup(layout.createSequentialGroup().add(labTitulo).add(labDados)
                .add(layout.createParallelGroup(GroupLayout.BASELINE).add(btnFiscalizacao).add(btnObras).add(btnFechar)));
    }

    /** True when the sub-elemento is a service element (35, 36, 39 or 92, as LiquidacaoNFServicoCad counts them). */
    public boolean isServico() {
        return Arrays.asList("35", "36", "39", "92").contains(elementoSubelemento);
    }

    /** True when the ficha's despesa is element 51, obras e instalações. */
    public boolean isFichaObras() {
        return elementoFicha.equals("51");
    }

    public void exibirBotaoDadosFiscalizacao(boolean exibir) {
        btnFiscalizacao.setVisible(exibir);
    }

    public void exibirBotaoExigenciaObras(boolean exibir) {
        btnObras.setVisible(exibir);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setDados_fiscalizacao(DadosFiscalizacao dados_fiscalizacao) {
        this.dados_fiscalizacao = dados_fiscalizacao;
    }

    public void setDados_formulario_obras(DadosFormularioObras dados_formulario_obras) {
        this.dados_formulario_obras = dados_formulario_obras;
    }

    public void setVerificarSaldoContrato(boolean verificarSaldoContrato) {
        this.verificarSaldoContrato = verificarSaldoContrato;
    }

    public void setLimiteDispensaSubelemento(boolean limiteDispensaSubelemento) {
        this.limiteDispensaSubelemento = limiteDispensaSubelemento;
    }

    public void setExibirSaldo(boolean exibirSaldo) {
        this.exibirSaldo = exibirSaldo;
    }

    public void setPodeDesbloquear(boolean podeDesbloquear) {
        this.podeDesbloquear = podeDesbloquear;
    }

    public void setVerificarDadosProcesso(boolean verificarDadosProcesso) {
        this.verificarDadosProcesso = verificarDadosProcesso;
    }

    public void setValidarAdiantamento(boolean validarAdiantamento) {
        this.validarAdiantamento = validarAdiantamento;
    }

    public void setPesquisaFornecedor(boolean pesquisaFornecedor) {
        this.pesquisaFornecedor = pesquisaFornecedor;
    }

    public void setValidarFinalidadeFundeb(boolean validarFinalidadeFundeb) {
        this.validarFinalidadeFundeb = validarFinalidadeFundeb;
    }

    public void setValidarReserva(boolean validarReserva) {
        this.validarReserva = validarReserva;
    }

    public void setHabilitarImportLicitacao(boolean habilitarImportLicitacao) {
        this.habilitarImportLicitacao = habilitarImportLicitacao;
    }

    public void setValidarDotacaoAtiva(boolean validarDotacaoAtiva) {
        this.validarDotacaoAtiva = validarDotacaoAtiva;
    }

    public void setPesquisarSomenteCNPJ(boolean pesquisarSomenteCNPJ) {
        this.pesquisarSomenteCNPJ = pesquisarSomenteCNPJ;
    }

    public void setDesabilitaPesquisaFornecedor(boolean desabilitaPesquisaFornecedor) {
        this.desabilitaPesquisaFornecedor = desabilitaPesquisaFornecedor;
    }

    public void setCompraAutomatica(boolean compraAutomatica) {
        this.compraAutomatica = compraAutomatica;
    }

    public void bloqueioLicitacao(boolean bloqueioLicitacao) {
        this.bloqueioLicitacao = bloqueioLicitacao;
    }

    public void setLimiteFornecedor(boolean limiteFornecedor) {
        this.limiteFornecedor = limiteFornecedor;
    }

    public void setVerificarVencimentoAta(boolean verificarVencimentoAta) {
        this.verificarVencimentoAta = verificarVencimentoAta;
    }

    public void setExibirAvisoMaterialSemVinculoCatalogo(boolean exibirAvisoMaterialSemVinculoCatalogo) {
        this.exibirAvisoMaterialSemVinculoCatalogo = exibirAvisoMaterialSemVinculoCatalogo;
    }

    public void setExige_preenchimento_fiscalizacao(boolean exige_preenchimento_fiscalizacao) {
        this.exige_preenchimento_fiscalizacao = exige_preenchimento_fiscalizacao;
    }

    public void setBloquear_rcms_sem_itens(boolean bloquear_rcms_sem_itens) {
        this.bloquear_rcms_sem_itens = bloquear_rcms_sem_itens;
    }

    public void setExigirDadosResponsavelCotacao(boolean exigirDadosResponsavelCotacao) {
        this.exigirDadosResponsavelCotacao = exigirDadosResponsavelCotacao;
    }

    public void setBloquearRequisicaoSemCotacoes(boolean bloquearRequisicaoSemCotacoes) {
        this.bloquearRequisicaoSemCotacoes = bloquearRequisicaoSemCotacoes;
    }

    public void setExigirFormularioObras(boolean exigirFormularioObras) {
        this.exigirFormularioObras = exigirFormularioObras;
    }

    public void setBloquearTotal(boolean bloquearTotal) {
        this.bloquearTotal = bloquearTotal;
    }

    public void setBloquearAlteracao(boolean bloquearAlteracao) {
        this.bloquearAlteracao = bloquearAlteracao;
    }

    public void setBloquearCota(boolean bloquearCota) {
        this.bloquearCota = bloquearCota;
    }

    public void setCadMEMPCA(boolean cadMEMPCA) {
        this.cadMEMPCA = cadMEMPCA;
    }

    public void setTemOf(boolean temOf) {
        this.temOf = temOf;
    }

    public void setSomenteLeitura(boolean somenteLeitura) {
        this.somenteLeitura = somenteLeitura;
    }

    public void setBloqMovimentoAntesForn(boolean bloqMovimentoAntesForn) {
        this.bloqMovimentoAntesForn = bloqMovimentoAntesForn;
    }

    public void setValorLimiteFornecedor(double valorLimiteFornecedor) {
        this.valorLimiteFornecedor = valorLimiteFornecedor;
    }

    public void setValorLimiteDispensa(double valorLimiteDispensa) {
        this.valorLimiteDispensa = valorLimiteDispensa;
    }

    public void setValorLimiteFornecedorEngenharia(double valorLimiteFornecedorEngenharia) {
        this.valorLimiteFornecedorEngenharia = valorLimiteFornecedorEngenharia;
    }

    public void setEmail_notificacao_ata(String email_notificacao_ata) {
        this.email_notificacao_ata = email_notificacao_ata;
    }

    public void preencherDadosFaseIV(boolean dadosFaseIV) {
        this.dadosFaseIV = dadosFaseIV;
    }
}
