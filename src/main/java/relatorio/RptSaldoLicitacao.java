/*
 * Builds and shows a Jasper report with the remaining balance of each item that one contract holds
 * in a bidding process. The constructor shows a progress dialog at once. exibirRelatorio reads the
 * organ's name and coat of arms, calls getRelatorio for a list of Tabela beans, fills
 * "/rpt/saldoLicitacao.jasper" and opens the viewer. getRelatorio asks temLotes whether the
 * process has lots, picks one of two SQL queries by modality, and for each row subtracts
 * getQuantidadeUtilizada from the original plus amended quantity. The progress dialog is shared
 * state: it is shown in the constructor, advanced in getRelatorio, and hidden and disposed only at
 * the end of exibirRelatorio.
 */
package relatorio;

import componente.Acesso;
import componente.EddyDataSource;
import componente.Util;

import comum.licitacao.DlgBuscaLicitacao;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Toolkit;
import java.io.InputStream;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

import rcms.Global;

/**
 * Each instance serves one report for one contract, because the contract data and the progress
 * dialog are fixed at construction and the dialog is disposed after the first exibirRelatorio
 * call.
 */
public class RptSaldoLicitacao {  
   
    /**
     * Database access used by every query in this class, through three styles: getQuery, newQuery
     * and createStatement.
     */
    private final Acesso acesso;
    /**
     * Created and made visible in the constructor; getRelatorio sets its maximum from the row
     * count, and exibirRelatorio disposes it on both the success and failure paths.
     */
    private final DlgProgresso progress;
    /**
     * Supplies the contract id, process, bidding id, modality, exercise and supplier that filter
     * the main query and the used-quantity queries.
     */
    private final DlgBuscaLicitacao.ContratoFornecedor dadosContrato;
    
    /**
     * Creates a new instance of RptSaldoLicitacao
     */
    public RptSaldoLicitacao(Acesso acesso, DlgBuscaLicitacao.ContratoFornecedor dadosContrato) { 
        this.acesso = acesso;
        this.dadosContrato = dadosContrato;
        
        // The dialog has no owner and appears before any query runs; the forced update paints the
        // label right away, even though the calling thread then stays busy running queries.
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);        
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }  
    
    
    
    /**
     * Prepara o relatorio a ser exibido e abre o JasperViewer
     * 
     */
    public void exibirRelatorio() {
        // recupera o nome do orgao do usuario logado
        String orgao = null;
        // Only the first row is read, keyed by the organ in Global.Orgao.id.
        String sql = "SELECT NOME, BRASAO FROM CONTABIL_ORGAO \n" +
                     "WHERE ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        
        ResultSet qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
                        
        try {
            // Any failure here is only printed; orgao and brasao_bytes stay null and the report is
            // still generated, with a null organ name.
            qry.next();
            orgao = qry.getString(1);
            brasao_bytes = qry.getBytes(2);
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. "+e);
        }
                        
        // An ImageIcon built without an image returns null from getImage, so the "logo" parameter
        // is null when the organ has no coat of arms.
        ImageIcon brasao = new ImageIcon();
           if (brasao_bytes != null)        
               brasao.setImage( Toolkit.getDefaultToolkit().createImage(brasao_bytes) );
                
        // carrega a lista com os dados do relatorio.
        List lista = getRelatorio();
        // cria uma fonte de dados para o Jasper.
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);
        //cria uma lista de parametros para passar para o relatorio.            
        Map parametros = new HashMap();
        // These keys must match the parameter names declared in the compiled report, or the report
        // will not receive the values.
        parametros.put("orgao", orgao); 
        parametros.put("exercicio", String.valueOf(Global.exercicio));                  
        parametros.put("logo", brasao.getImage());
            
            
        try {
            // carrega o arquivo do relatório
            InputStream input = getClass().getResourceAsStream("/rpt/saldoLicitacao.jasper");
                                    
            // preenche o relatório com os parâmetros e os dados
            JasperPrint impressao = JasperFillManager.fillReport(input, parametros, ds);
            JasperViewer viewer = new JasperViewer(impressao, false);
            // The progress dialog is hidden before the viewer appears. Passing false means closing
            // the viewer does not end the application.
            progress.setVisible(false);
            viewer.setVisible(true);                    
        }
        catch(Exception e) { 
            // Any failure in loading or filling the report ends here, with a dialog for the user
            // and a console line; the viewer is never shown.
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
        
        // Reached on both paths, so the dialog never outlives this call.
        progress.dispose();
    }
    
    /**
     * Consulta os itens do contrato e monta a lista com os saldos
     * @return lista de Tabela ordenada pelo item
     */
    public List getRelatorio(){
                 
        // Holds Tabela beans; the raw type is what JRBeanCollectionDataSource is given.
        List lista = new ArrayList();
        
        // When the process has lots, the quantity, material and (in both branches) unit price come
        // from licitacao_processo_lote rows joined per item instead of from the item itself.
        boolean temLotes = temLotes(dadosContrato.getIdLicitacao(), dadosContrato.getIdModalidade(), dadosContrato.getIdExercicio());
                
        String sql;
        // The alias is used only inside the quantity sum; the other lot-dependent spots repeat the
        // same ternary.
        String sigla = (temLotes) ? "lpl" : "lpi";
         
        // Modality 7 takes supplier and price from licitacao_pregao_negociacao rows with status 3;
        // every other modality takes them from licitacao_cotacao rows with vencedor 2. Both
        // branches select the same thirteen columns in the same order, which the row loop and the
        // positional group by rely on.
        if (dadosContrato.getIdModalidade() == 7) {
            // qtd_original sums QUANTIDADE_CONTRATO, falling back to quantidade row by row.
            // qtd_aditivada sums amendments whose contract id starts with this contract's id
            // (first 8 characters), matched on the item keys, and is 0 when there are none. Group
            // positions 2 to 13 are every selected column except the sum; the subquery's keys are
            // added so it can be grouped too. Without lots the price is lpn.valor_unitario,
            // aliased to vl_unitario.
            sql = "select sum(coalesce(" +sigla+ ".QUANTIDADE_CONTRATO, " + sigla + ".quantidade)) as qtd_original, " +
                  "COALESCE((SELECT SUM(A.QTD_ADITIVADA) \n" +
                  "                                                  FROM CONTABIL_CONTRATO_ADITIVOS A\n" +
                  "                                                  WHERE SUBSTRING(A.ID_CONTRATO FROM 1 FOR 8) = C.ID_CONTRATO \n" +
                  "                                                      AND A.ID_PROCESSO_ITEM = LPI.ID_PROCESSO_ITEM\n" +
                  "                                                      AND A.ID_ORGAO = LPI.ID_ORGAO\n" +
                  "                                                      AND A.ID_EXERCICIO = LPI.ID_EXERCICIO\n" +
                  "                                                      AND A.ID_PROCESSO = LPI.ID_PROCESSO\n" +
                  "                                                      AND A.ID_MODALIDADE = LPI.ID_MODALIDADE), 0) as qtd_aditivada, \n" +
                  "          " + ((temLotes) ? "lpl" : "lpi") + ".id_material, m.nome as descricao, " +
                  " " + ((temLotes) ? "lpl.vl_unitario" : "lpn.valor_unitario") + " as vl_unitario, \n" +       
                  "          f.nome as fornecedor, lpn.id_fornecedor, m.unidade, \n" +
                  "          lp.id_processo, lp.processo, lp.objeto, lm.nome as modalidade, \n" +
                  "          lpi.ordem \n" +
                  "from licitacao_pregao_negociacao lpn \n" +
                  "    inner join licitacao_processo_item lpi on lpn.id_processo_item = lpi.id_processo_item \n" +
                  "    inner join licitacao_processo lp on lp.id_processo = lpi.id_processo \n" +
                  "        and lp.id_modalidade = lpi.id_modalidade \n" +                 
                  "        and lp.id_exercicio = lpi.id_exercicio \n" + 
                  "        and lp.id_orgao = lpi.id_orgao \n" +                                     
                  "    inner join licitacao_modalidade lm on lm.id_modalidade = lp.id_modalidade \n" +
                  ((temLotes) ?
                    "    inner join licitacao_processo_lote lpl on lpl.id_processo_item = lpi.id_processo_item \n" : "") +
                  "    inner join estoque_material m on m.id_material = " + ((temLotes) ? "lpl" : "lpi") + ".id_material \n" +
                  "    inner join fornecedor f on lpn.id_fornecedor = f.id_fornecedor \n" +
                  "        and lpn.id_orgao = f.id_orgao \n" +
                  "    inner join contabil_contrato c on c.id_contrato = " + Util.quotarStr(dadosContrato.getIdContrato()) + "\n" +
                  "        and c.id_fornecedor = f.id_fornecedor \n" +
                  "        and c.id_orgao = f.id_orgao \n" +                  
                  "where lp.id_processo = " + Util.quotarStr(dadosContrato.getIdLicitacao()) + "\n" +
                  "    and lpi.id_orgao = " + Util.quotarStr(Global.Orgao.id) + "\n" +
                  "    and lp.id_exercicio = " + dadosContrato.getIdExercicio() + "\n" +
                  "    and lp.id_modalidade = " + dadosContrato.getIdModalidade() + "\n" +
                  "    and lpn.id_fornecedor = " + dadosContrato.getIdFornecedor() + "\n" +
                  "    and lpn.status = 3 \n" +
                  "group by 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, c.ID_CONTRATO, lpi.ID_PROCESSO_ITEM, lpi.ID_ORGAO, lpi.ID_EXERCICIO, lpi.ID_PROCESSO, lpi.ID_MODALIDADE \n" +                  
                  "order by m.nome";
        } else { //Demais Modalidades               
          // Same shape as the other branch, but prices come from the cotação (lc.vl_unitario
          // without lots) and the supplier is joined and filtered through lc.
          sql = "select sum(coalesce("+sigla+".QUANTIDADE_CONTRATO, "+sigla+".quantidade)) as qtd_original, " +
                "   COALESCE((SELECT SUM(A.QTD_ADITIVADA) \n" +
                "             FROM CONTABIL_CONTRATO_ADITIVOS A\n" +
                "             WHERE SUBSTRING(A.ID_CONTRATO FROM 1 FOR 8) = C.ID_CONTRATO \n" +
                "                 AND A.ID_PROCESSO_ITEM = LPI.ID_PROCESSO_ITEM\n" +
                "                 AND A.ID_ORGAO = LPI.ID_ORGAO\n" +
                "                 AND A.ID_EXERCICIO = LPI.ID_EXERCICIO\n" +
                "                 AND A.ID_PROCESSO = LPI.ID_PROCESSO\n" +
                "                 AND A.ID_MODALIDADE = LPI.ID_MODALIDADE), 0) as qtd_aditivada, \n" +                  
                "          " + ((temLotes) ? "lpl" : "lpi") + ".id_material, m.nome as descricao, " +
                            ((temLotes) ? "lpl" : "lc") + ".vl_unitario, \n" +       
                "          f.nome as fornecedor, f.id_fornecedor, m.unidade, \n" +
                "          lp.id_processo, lp.processo, lp.objeto, lm.nome as modalidade, \n" +
                "          lpi.ordem \n" +
                "from licitacao_cotacao lc \n" +
                "    inner join licitacao_processo_item lpi on lc.id_processo_item = lpi.id_processo_item \n" +  
                "    inner join licitacao_processo lp on lp.id_processo = lpi.id_processo \n" +
                "        and lp.id_modalidade = lpi.id_modalidade \n" +                 
                "        and lp.id_exercicio = lpi.id_exercicio \n" + 
                "        and lp.id_orgao = lpi.id_orgao \n" +                                     
                "    inner join licitacao_modalidade lm on lm.id_modalidade = lp.id_modalidade \n" +
                ((temLotes) ?
                  "    inner join licitacao_processo_lote lpl on lpl.id_processo_item = lpi.id_processo_item \n" : "") +
                "    inner join estoque_material m on m.id_material = " + ((temLotes) ? "lpl" : "lpi") + ".id_material \n" +
                "    inner join fornecedor f on lc.id_fornecedor = f.id_fornecedor \n" +
                "        and lc.id_orgao = f.id_orgao \n" +
                "    inner join contabil_contrato c on c.id_contrato = " + Util.quotarStr(dadosContrato.getIdContrato()) + "\n" +
                "        and c.id_fornecedor = f.id_fornecedor \n" +
                "        and c.id_orgao = f.id_orgao \n" +                  
                "where lp.id_processo = " + Util.quotarStr(dadosContrato.getIdLicitacao()) + "\n" +
                "    and lpi.id_orgao = " + Util.quotarStr(Global.Orgao.id) + "\n" +
                "    and lp.id_exercicio = " + dadosContrato.getIdExercicio() + "\n" +
                "    and lp.id_modalidade = " + dadosContrato.getIdModalidade() + "\n" +
                "    and lc.id_fornecedor = " + dadosContrato.getIdFornecedor() + "\n" +
                "    and lc.vencedor = 2 \n" +
                "group by 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, c.ID_CONTRATO, \n" +
                "         lpi.ID_PROCESSO_ITEM, lpi.ID_ORGAO, lpi.ID_EXERCICIO, \n" +
                "         lpi.ID_PROCESSO, lpi.ID_MODALIDADE \n" +                  
                "order by m.nome";
        }
                
        // The row count is read before iterating so the progress bar has its maximum.
        EddyDataSource.Query qry = acesso.newQuery(sql);
        
        progress.setMaxProgress(qry.getRowCount());
        
        int i = 0;
                        
        while (qry.next()) {
            // Progress is set before incrementing, so it runs from 0 to count minus one.
            progress.setProgress(i);
            i++;
            
            Tabela tab = new Tabela();    
            
            // ORDEM is read as an integer and stored as text; the sort below parses it back.
            tab.setItem(String.valueOf(qry.getInt("ORDEM"))); 
            tab.setCodigo(qry.getString("ID_MATERIAL"));
            tab.setDescricao(qry.getString("DESCRICAO"));
            tab.setUnid(qry.getString("UNIDADE"));
            tab.setLicitacao(qry.getString("ID_PROCESSO")); 
            tab.setProcesso(qry.getString("PROCESSO"));
            tab.setModalidade(qry.getString("MODALIDADE"));
            tab.setObjeto(qry.getString("OBJETO"));
            tab.setFornecedor(qry.getString("FORNECEDOR"));
            
            // The original quantity includes amendments, so every total below uses it. Example:
            // 100 contracted plus 20 amended gives 120; with 45 used the balance is 75; at a unit
            // price of 2.5, valor_total is 300 and saldo_total is 187.5.
            double qtd_original = qry.getDouble("QTD_ORIGINAL") + qry.getDouble("QTD_ADITIVADA");
            // Runs two more queries per row, filtered by this row's material.
            double qtd_pedido = getQuantidadeUtilizada(qry.getString("ID_MATERIAL"));
            // Nothing limits the result at zero, so using more than the contracted quantity gives
            // a negative balance.
            double saldoQtd = qtd_original - qtd_pedido; 
            double valor_unitario = qry.getDouble("VL_UNITARIO");
            
            tab.setQtde(qtd_original);
            tab.setValor_unitario(valor_unitario);
            tab.setValor_total(qtd_original * valor_unitario);
            
            tab.setQtde_ped(qtd_pedido);
            tab.setQtde_saldo(saldoQtd);
            tab.setSaldo_total(saldoQtd * valor_unitario);
            
            lista.add(tab);  
        }
        
        // The SQL orders by material name and this sort reorders by item number. Collections.sort
        // is stable, so equal item numbers keep their name order. Example: items "3", "1", "2" end
        // as 1, 2, 3.
        Collections.sort(lista, new Comparator<Tabela>() {
            @Override
            public int compare(Tabela t1, Tabela t2) {
                // When either item contains "/", the pair is treated as equal and keeps its
                // current relative order; otherwise parseInt would fail on it.
                if ((t1.getItem().contains("/")) || (t2.getItem().contains("/"))) { //itens com "/" não são numéricos e não são comparados
                    return 0;
                }
                return Integer.compare(Integer.parseInt(t1.getItem()), Integer.parseInt(t2.getItem()));
            }
        });
               
        return lista;
    }
    
    /**
     * Reports whether any lot row exists for the process, modality, organ and exercise. FIRST 1
     * returns at most one row, so existence is the only answer. On failure it shows an empty error
     * message and returns false, so the report continues as if there were no lots.
     */
    private boolean temLotes(String id_processo, int id_modalidade, int id_exercicio) {
        boolean tem_lotes = false;
        String sql = "SELECT FIRST 1 1 \n" +
                     "FROM LICITACAO_PROCESSO_LOTE LPL \n" +
                     "    INNER JOIN LICITACAO_PROCESSO_ITEM LPI ON LPI.ID_PROCESSO_ITEM = LPL.ID_PROCESSO_ITEM \n" +
                     "    INNER JOIN LICITACAO_PROCESSO LP ON LP.ID_PROCESSO = LPI.ID_PROCESSO \n" +
                     "        AND LP.ID_ORGAO = LPI.ID_ORGAO \n" +
                     "        AND LP.ID_EXERCICIO = LPI.ID_EXERCICIO \n" +
                     "        AND LP.ID_MODALIDADE = LPI.ID_MODALIDADE \n" +
                     "WHERE LP.ID_PROCESSO = " + Util.quotarStr(id_processo) + "\n" +
                     "    AND LP.ID_MODALIDADE = " + id_modalidade + "\n" +
                     "    AND LP.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + "\n" +
                     "    AND LP.ID_EXERCICIO = " + id_exercicio;
        
        try {
            EddyDataSource.Query qry = acesso.newQuery(sql);
            // A single row is enough; its value is never read.
            if (qry.next()) { //retornou linhas, então possui lotes
                tem_lotes = true;
            }
        } catch (Exception ex) {
            Util.mensagemErro("");
            ex.printStackTrace(); 
        }                
        
        return tem_lotes;        
    }
    
    /**
     * Returns the quantity already used against the contract for one material, as the sum of
     * requested and purchased amounts. The two parts are queried on their own; if one fails it
     * shows its own message and counts as 0, and the other still adds in.
     */
    private double getQuantidadeUtilizada(String id_material) {
        
        double qtd_requisitada = 0.0;
        double qtd_comprada = 0.0;
        
        //requisitado
        try {
            // Requests count only when they are not deleted and not marked BAIXA 'S', and only
            // when they match the contract's process, contract, supplier and material. The inner
            // join to FORNECEDOR and the filter on RFI.ID_FORNECEDOR drop requests with no
            // supplier row, despite the left join.
            String sql = "select sum(RI.QUANTIDADE) \n" +
                         "from RCMS R \n" +
                         "    inner join RCMS_ITEM RI on RI.ID_RCMS = R.ID_RCMS \n" +
                         "        and RI.ID_ORGAO = R.ID_ORGAO \n" +
                         "        and RI.ID_EXERCICIO = R.ID_EXERCICIO \n" +
                         "    left join RCMS_FORNECEDOR RFI on RFI.ID_RCMS = R.ID_RCMS \n" +
                         "        and RFI.ID_ORGAO = R.ID_ORGAO \n" +
                         "        and RFI.ID_EXERCICIO = R.ID_EXERCICIO \n" +
                         "    inner join FORNECEDOR F on F.ID_FORNECEDOR = RFI.ID_FORNECEDOR \n" +
                         "        and F.ID_ORGAO = RFI.ID_ORGAO \n" +
                         "where R.ID_PROCESSO = " + Util.quotarStr(dadosContrato.getProcesso()) + "\n" +
                         "    and R.EXCLUIDA = 'N' \n" +                                                          
                         "    and RI.ID_MATERIAL = " + Util.quotarStr(id_material) + "\n" +
                         "    and RFI.ID_FORNECEDOR = " + dadosContrato.getIdFornecedor() + "\n" +
                         "    and R.ID_CONTRATO = " + Util.quotarStr(dadosContrato.getIdContrato()) + "\n" +
                         "    and R.BAIXA <> 'S'"; 

            ResultSet rs;               
            rs = acesso.createStatement().executeQuery(sql);  
            
            // SUM over no rows gives SQL NULL, which getDouble reads as 0, so an unused material
            // contributes 0.
            if (rs.next()) {
                qtd_requisitada = rs.getDouble(1);
            }
            rs.close();
        } catch (Exception ex) {
            Util.mensagemErro("Erro ao verificar quantidade requisitada");
            ex.printStackTrace();
        }     
        
        //comprado
        try {
            // The left join plus ID_REGEMPENHO IS NULL keeps only purchases with no matching 'EOA'
            // commitment. Purchases must also be not deleted, have a positive item value and id,
            // and match the contract, the current organ and the material.
            String sql = "SELECT SUM(CI.QUANTIDADE) \n" +
                         "            FROM COMPRA_ITEM CI " +
                         "                INNER JOIN COMPRA C ON CI.ID_COMPRA = C.ID_COMPRA \n" +
                         "                    AND CI.ID_ORGAO = C.ID_ORGAO \n" +
                         "                    AND CI.ID_EXERCICIO = C.ID_EXERCICIO \n" +
                         "                LEFT JOIN CONTABIL_EMPENHO E ON E.ID_COMPRA = C.ID_COMPRA  \n" +
                         "                    AND E.ID_ORGAO = C.ID_ORGAO \n" +
                         "                    AND E.ID_EXERCICIO = C.ID_EXERCICIO \n" +    
                         "                    AND E.TIPO_DESPESA = 'EOA' \n" +
                         "            WHERE (C.EXCLUIDA IS NULL OR C.EXCLUIDA = 'N') \n" +
                         "                AND CI.VALOR > 0 \n" +
                         "                AND C.ID_COMPRA > 0 \n" +                         
                         "                AND E.ID_REGEMPENHO IS NULL \n" +
                         "                AND C.ID_CONTRATO = " + Util.quotarStr(dadosContrato.getIdContrato()) + "\n" +
                         "                AND C.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + "\n" +                                                                                                 
                         "                AND CI.ID_MATERIAL = " + Util.quotarStr(id_material);

            ResultSet rs;               
            rs = acesso.createStatement().executeQuery(sql);  
            
            if (rs.next()) {
                qtd_comprada = rs.getDouble(1);
            }
            rs.close();
        } catch (Exception ex) {
            Util.mensagemErro("Erro ao verificar quantidade comprada");
            ex.printStackTrace();
        }  
                
        // Example: 30 requested plus 15 purchased returns 45, which getRelatorio subtracts from
        // the original quantity.
        return qtd_requisitada + qtd_comprada;
    }
    
    /**
     * One report row. The Jasper bean data source reads it through its getters, so property names
     * must match the fields of the compiled report. It is an inner (non-static) class, so it is
     * created from within this report's instance.
     */
    public class Tabela{
        /**
         * Item order number as text; it is also the sort key in getRelatorio.
         */
        private String item;
        private String codigo;
        private String descricao;
        /**
         * Unit of measure of the material.
         */
        private String unid;
        /**
         * The bidding process id (ID_PROCESSO); processo holds the process number column.
         */
        private String licitacao;
        private String modalidade;
        private String processo;
        private String objeto;
        private String fornecedor;
        /**
         * Original quantity plus amended quantity, not the contracted amount alone.
         */
        private double qtde;
        private double valor_unitario;
        /**
         * qtde multiplied by the unit price.
         */
        private double valor_total;
        /**
         * Requested plus purchased quantity from getQuantidadeUtilizada.
         */
        private double qtde_ped;   
        /**
         * qtde minus qtde_ped; may be negative.
         */
        private double qtde_saldo; 
        /**
         * Remaining balance multiplied by the unit price.
         */
        private double saldo_total;
        
        public Tabela(){}
        
        public String getItem() {
            return item;
        }
        public void setItem(String item) {
            this.item = item;
        }
        public String getCodigo() {
            return codigo;
        }
        public void setCodigo(String codigo) {
            this.codigo = codigo;
        }
        public String getDescricao() {
            return descricao;
        }
        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }
        public String getUnid() {
            return unid;
        }
        public void setUnid(String unid) {
            this.unid = unid;
        }
        public String getLicitacao() {
            return licitacao;
        }
        public void setLicitacao(String licitacao) {
            this.licitacao = licitacao;
        } 
        public String getModalidade() {
            return modalidade;
        }
        public void setModalidade(String modalidade) {
            this.modalidade = modalidade;
        }
        public String getProcesso() {
            return processo;
        }
        public void setProcesso(String processo) {
            this.processo = processo;
        } 
        public String getObjeto() {
            return objeto;
        }
        public void setObjeto(String objeto) {
            this.objeto = objeto;
        }
        public String getFornecedor() {
            return fornecedor;
        }
        public void setFornecedor(String fornecedor) {
            this.fornecedor = fornecedor;
        }
        public double getQtde() {
            return qtde;
        }
        public void setQtde(double qtde) {
            this.qtde = qtde;
        }
        public double getValor_unitario() {
            return valor_unitario;
        }
        public void setValor_unitario(double valor_unitario) {
            this.valor_unitario = valor_unitario;
        }
        public double getValor_total() {
            return valor_total;
        }
        public void setValor_total(double valor_total) {
            this.valor_total = valor_total;
        }
        public double getQtde_ped() {
            return qtde_ped;
        }
        public void setQtde_ped(double qtde_ped) {
            this.qtde_ped = qtde_ped;
        }        
        public double getQtde_saldo() {
            return qtde_saldo;
        }
        public void setQtde_saldo(double qtde_saldo) {
            this.qtde_saldo = qtde_saldo;
        }        
        public double getSaldo_total() {
            return saldo_total;
        }
        public void setSaldo_total(double saldo_total) {
            this.saldo_total = saldo_total;
        }
    }   
}
