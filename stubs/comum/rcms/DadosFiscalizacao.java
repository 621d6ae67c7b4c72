// Stand-in for the maker's comum.rcms.DadosFiscalizacao (not served by any registry): the RCMS's fiscalização data
// that RCMS.alterar loads and hands to RCMSCad.
package comum.rcms;

public class DadosFiscalizacao {

    private String prazo_execucao, justificativa, nome, cargo, cpf, rg, email, matricula;

    public void setPrazo_execucao(String prazo_execucao) {
        this.prazo_execucao = prazo_execucao;
    }

    public void setJustificativa(String justificativa) {
        this.justificativa = justificativa;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public void setRg(String rg) {
        this.rg = rg;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMatricula(String matricula) {
        this.matricula = matricula;
    }

    /** The data as RCMSCad shows it. */
    @Override
    public String toString() {
        return "Fiscal: " + nome + " - " + cargo + "\nCPF: " + cpf + "  RG: " + rg + "  Matrícula: " + matricula
                + "\nE-mail: " + email + "\nPrazo de execução: " + prazo_execucao + "\nJustificativa: " + justificativa;
    }
}
