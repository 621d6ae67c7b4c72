// Stand-in for the maker's comum.rcms.DadosFormularioObras (not served by any registry): the RCMS's works-form
// answers that RCMS.alterar loads and hands to RCMSCad.
package comum.rcms;

public class DadosFormularioObras {

    private String relatorioImpactoAmbiental, exigenciasArtigos11e14, alvaraConstrucaoObra, obraRodoviariaOuSaneamento,
            levantamentoCondicoesFisicas, criteriosTecnicosArtigoSexto, houvePadronizacao, anotacaoResponsabilidadeTecnica,
            licencaAmbiental, autorizacaoAmbiental, licencasInstalacao, licencasOperacao, licencaPrevia;

    public void setRelatorioImpactoAmbiental(String relatorioImpactoAmbiental) {
        this.relatorioImpactoAmbiental = relatorioImpactoAmbiental;
    }

    public void setExigenciasArtigos11e14(String exigenciasArtigos11e14) {
        this.exigenciasArtigos11e14 = exigenciasArtigos11e14;
    }

    public void setAlvaraConstrucaoObra(String alvaraConstrucaoObra) {
        this.alvaraConstrucaoObra = alvaraConstrucaoObra;
    }

    public void setObraRodoviariaOuSaneamento(String obraRodoviariaOuSaneamento) {
        this.obraRodoviariaOuSaneamento = obraRodoviariaOuSaneamento;
    }

    public void setLevantamentoCondicoesFisicas(String levantamentoCondicoesFisicas) {
        this.levantamentoCondicoesFisicas = levantamentoCondicoesFisicas;
    }

    public void setCriteriosTecnicosArtigoSexto(String criteriosTecnicosArtigoSexto) {
        this.criteriosTecnicosArtigoSexto = criteriosTecnicosArtigoSexto;
    }

    public void setHouvePadronizacao(String houvePadronizacao) {
        this.houvePadronizacao = houvePadronizacao;
    }

    public void setAnotacaoResponsabilidadeTecnica(String anotacaoResponsabilidadeTecnica) {
        this.anotacaoResponsabilidadeTecnica = anotacaoResponsabilidadeTecnica;
    }

    public void setLicencaAmbiental(String licencaAmbiental) {
        this.licencaAmbiental = licencaAmbiental;
    }

    public void setAutorizacaoAmbiental(String autorizacaoAmbiental) {
        this.autorizacaoAmbiental = autorizacaoAmbiental;
    }

    public void setLicencasInstalacao(String licencasInstalacao) {
        this.licencasInstalacao = licencasInstalacao;
    }

    public void setLicencasOperacao(String licencasOperacao) {
        this.licencasOperacao = licencasOperacao;
    }

    public void setLicencaPrevia(String licencaPrevia) {
        this.licencaPrevia = licencaPrevia;
    }

    /** The answers as RCMSCad shows them. */
    @Override
    public String toString() {
        return "Relatório de impacto ambiental: " + relatorioImpactoAmbiental + "\nExigências dos artigos 11 e 14: " + exigenciasArtigos11e14
                + "\nAlvará de construção: " + alvaraConstrucaoObra + "\nObra rodoviária ou de saneamento: " + obraRodoviariaOuSaneamento
                + "\nLevantamento das condições físicas: " + levantamentoCondicoesFisicas + "\nCritérios técnicos (art. 6º): " + criteriosTecnicosArtigoSexto
                + "\nPadronização: " + houvePadronizacao + "\nAnotação de responsabilidade técnica: " + anotacaoResponsabilidadeTecnica
                + "\nLicença ambiental: " + licencaAmbiental + "\nAutorização ambiental: " + autorizacaoAmbiental
                + "\nLicença de instalação: " + licencasInstalacao + "\nLicença de operação: " + licencasOperacao + "\nLicença prévia: " + licencaPrevia;
    }
}
