// Stand-in for the maker's comum.rcms.DlgEmissaoRCMS (not served by any registry): the "Emissão de requisições"
// dialog opens with its title, shows the requisição, exercício, órgão and user it was given and the models it was
// told to block, and closes. Its setters only keep their values.
package comum.rcms;

import comum.DlgStandIn;
import componente.Acesso;
import componente.Propriedades;

public class DlgEmissaoRCMS extends DlgStandIn {

    private final boolean[] bloquear = new boolean[6];
    private Propriedades propriedades;
    private boolean habilitarJustificativaCotacao, bloquearRequisicaoSemCotacoes, validarAdiantamento, exigirPreenchimentoDadosFiscalizacao, cadPCAMEM;

    public DlgEmissaoRCMS(Acesso acesso, int id_rcms, String usuario, int id_exercicio, String id_orgao, String assinatura, String cargo,
            boolean usarFichaDespesa, String login, boolean administrador, String id_unidade, String rodape, String mensagem_rel,
            boolean prazoPgto, boolean arredondarItens) {
        super(null, "EMISSÃO DE REQUISIÇÕES", dados(id_rcms, id_exercicio, id_orgao, usuario));
    }

    public DlgEmissaoRCMS(Acesso acesso, int id_rcms, String usuario, int id_exercicio, String id_orgao, String assinatura, String cargo,
            boolean usarFichaDespesa, String login, boolean administrador, String id_unidade, String rodape, boolean itemOrdenarNome,
            String mensagem_rel, boolean prazoPgto, boolean exigirDadosCotacao) {
        super(null, "EMISSÃO DE REQUISIÇÕES", dados(id_rcms, id_exercicio, id_orgao, usuario));
    }

    public DlgEmissaoRCMS(Acesso acesso, int id_rcms, String usuario, int id_exercicio, String id_orgao, String assinatura, String cargo,
            boolean usarFichaDespesa, String login, boolean administrador, String id_unidade, String rodape, boolean itemOrdenarNome,
            String mensagem_rel, boolean prazoPgto, boolean variasAssinaturas, boolean arredondarItens, boolean exigirDadosCotacao) {
        super(null, "EMISSÃO DE REQUISIÇÕES", dados(id_rcms, id_exercicio, id_orgao, usuario));
    }

    private static String dados(int id_rcms, int id_exercicio, String id_orgao, String usuario) {
        return "<html>Requisição: " + id_rcms + "/" + id_exercicio + "<br>Órgão: " + id_orgao + "<br>Usuário: " + usuario + "</html>";
    }

    /** Shows which of the six models the setBloquearM* calls blocked. */
    public void bloquearModelos() {
        String modelos = "";
        for (int i = 0; i < bloquear.length; i++) {
            if (bloquear[i]) {
                modelos += " " + (i + 1);
            }
        }
        labDados.setText(labDados.getText().replace("</html>", "<br>Modelos bloqueados:" + (modelos.isEmpty() ? " nenhum" : modelos) + "</html>"));
        pack();
    }

    public void setBloquearM1(boolean b) {
        bloquear[0] = b;
    }

    public void setBloquearM2(boolean b) {
        bloquear[1] = b;
    }

    public void setBloquearM3(boolean b) {
        bloquear[2] = b;
    }

    public void setBloquearM4(boolean b) {
        bloquear[3] = b;
    }

    public void setBloquearM5(boolean b) {
        bloquear[4] = b;
    }

    public void setBloquearM6(boolean b) {
        bloquear[5] = b;
    }

    public void setPropriedades(Propriedades propriedades) {
        this.propriedades = propriedades;
    }

    public void setHabilitarJustificativaCotacao(boolean habilitarJustificativaCotacao) {
        this.habilitarJustificativaCotacao = habilitarJustificativaCotacao;
    }

    public void setBloquearRequisicaoSemCotacoes(boolean bloquearRequisicaoSemCotacoes) {
        this.bloquearRequisicaoSemCotacoes = bloquearRequisicaoSemCotacoes;
    }

    public void setValidarAdiantamento(boolean validarAdiantamento) {
        this.validarAdiantamento = validarAdiantamento;
    }

    public void setExigirPreenchimentoDadosFiscalizacao(boolean exigirPreenchimentoDadosFiscalizacao) {
        this.exigirPreenchimentoDadosFiscalizacao = exigirPreenchimentoDadosFiscalizacao;
    }

    public void setCadPCAMEM(boolean cadPCAMEM) {
        this.cadPCAMEM = cadPCAMEM;
    }
}
