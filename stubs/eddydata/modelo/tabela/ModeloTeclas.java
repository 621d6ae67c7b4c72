// Stand-in for the maker's eddydata.modelo.tabela.ModeloTeclas (not served by any registry): the keys of an editable grid
// (Insert, F2, Delete, Esc, Up/Down) and its links call the inserir/alterar/remover/cancelar/salvar hooks, which answer
// the grid's new state.
package eddydata.modelo.tabela;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTable;

public abstract class ModeloTeclas {

    private StatusTabela statusTabela = StatusTabela.NAVEGACAO;

    public abstract StatusTabela inserir();

    public abstract StatusTabela alterar();

    public abstract StatusTabela salvar();

    public abstract StatusTabela cancelar();

    public abstract StatusTabela remover();

    public StatusTabela getStatusTabela() {
        return statusTabela;
    }

    public void setStatusTabela(StatusTabela statusTabela) {
        this.statusTabela = statusTabela;
    }

    private boolean navegando() {
        return statusTabela == StatusTabela.NAVEGACAO;
    }

    public void invocarInserir() {
        if (!navegando()) {
            invocarSalvar();
        }
        if (navegando()) {
            setStatusTabela(inserir());
        }
    }

    public void invocarAlterar() {
        if (navegando()) {
            setStatusTabela(alterar());
        }
    }

    public void invocarSalvar() {
        if (!navegando()) {
            setStatusTabela(salvar());
        }
    }

    public void invocarCancelar() {
        if (!navegando()) {
            setStatusTabela(cancelar());
        }
    }

    public void invocarRemover() {
        setStatusTabela(navegando() ? remover() : cancelar());
    }

    public void instalar(final JTable tabela) {
        tabela.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                switch (evt.getKeyCode()) {
                    case KeyEvent.VK_INSERT:
                        invocarInserir();
                        break;
                    case KeyEvent.VK_F2:
                        invocarAlterar();
                        break;
                    case KeyEvent.VK_DELETE:
                        if (tabela.getSelectedRow() != -1) {
                            invocarRemover();
                        }
                        break;
                    case KeyEvent.VK_ESCAPE:
                        invocarCancelar();
                        break;
                    case KeyEvent.VK_DOWN:
                        if (navegando() && tabela.getSelectedRow() == tabela.getRowCount() - 1) {
                            evt.consume();
                            invocarInserir();
                        } else {
                            invocarSalvar();
                        }
                        break;
                    case KeyEvent.VK_UP:
                        invocarSalvar();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
