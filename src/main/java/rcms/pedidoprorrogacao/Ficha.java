/*
 * Bean pairing a ficha text with a valor text; RptPedidoProrrogacao prints the two joined in bold,
 * one paragraph per instance.
 */
package rcms.pedidoprorrogacao;

public class Ficha {
    private String ficha;
    private String valor;

    public String getFicha() {
        return ficha;
    }

    public void setFicha(String ficha) {
        this.ficha = ficha;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
    
    
}
