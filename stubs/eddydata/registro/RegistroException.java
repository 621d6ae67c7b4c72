// Stand-in for the maker's eddydata.registro.RegistroException (not served by any registry): the refusal of the licence check.
package eddydata.registro;

public class RegistroException extends Exception {

    public RegistroException(String mensagem) {
        super(mensagem);
    }
}
