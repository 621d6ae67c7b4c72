// Stand-in for the maker's eddydata.Permissao (not served by any registry): the tree of permission items, each named by its path ("Principal, MENU, ITEM") with the actions a profile may be given.
package eddydata;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class Permissao {

    public interface Acao {

        void acao();
    }

    public static class Item {

        private final String caminho;
        private String descricao;
        private final Map<Character, String> nomes = new LinkedHashMap<Character, String>();
        private final Map<Character, Acao> acoes = new LinkedHashMap<Character, Acao>();

        private Item(String caminho) {
            this.caminho = caminho;
        }

        public String getCaminho() {
            return caminho;
        }

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        public Map<Character, String> getNomesAcoes() {
            return nomes;
        }

        public void addAcao(char codigo, String nome, Acao acao) {
            nomes.put(codigo, nome);
            acoes.put(codigo, acao);
        }

        Acao getAcao(Character codigo) {
            return acoes.get(codigo);
        }
    }

    private final Map<String, Item> itens = new LinkedHashMap<String, Item>();

    public Item addItem(String caminho) {
        Item i = itens.get(caminho);
        if (i == null) {
            i = new Item(caminho);
            itens.put(caminho, i);
        }
        return i;
    }

    public Collection<Item> getItens() {
        return itens.values();
    }
}
