// Stand-in for the maker's componente.Versao (not served by any registry): a version number major.minor.release.
package componente;

public class Versao {

    private final int maior;
    private final int menor;
    private final int revisao;

    public Versao(int maior, int menor, int revisao) {
        this.maior = maior;
        this.menor = menor;
        this.revisao = revisao;
    }

    public String getVersao() {
        return maior + "." + menor + "." + revisao;
    }

    public int getIntValue() {
        return maior * 10000 + menor * 100 + revisao;
    }

    @Override
    public String toString() {
        return getVersao();
    }
}
