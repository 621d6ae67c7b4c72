/*
 * Reports the items of one licitação process whose remaining balance, as a percentage of the
 * process quantity, is above zero and at most a given limit. The constructor shows a progress
 * dialog at once. exibirRelatorio then reads the organ header, calls getRelatorio for the rows and
 * getParametros for the modality and process number, and fills /rpt/saldoItens.jasper. It then
 * either opens the report in a viewer or prints it without a dialog. A failure while filling is
 * shown in a message box, and the progress dialog is disposed afterwards.
 */
package relatorio;

import componente.Acesso;
import componente.EddyDataSource;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Toolkit;
import java.io.InputStream;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

import rcms.Global;

public class RptSaldoItens
{
    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * true opens the report in JasperViewer; false prints it directly, with no print dialog.
     */
    private Boolean ver_tela = true;
    private String processo;
    /**
     * Upper limit, in percent, for an item's remaining share; getRelatorio compares each row
     * against it.
     */
    private Double porcentagem;

    public RptSaldoItens(Acesso a, Boolean visualizar, String processo, Double porcentagem)
    {
        acesso = a;
        ver_tela = visualizar;
        this.processo = processo;
        this.porcentagem = porcentagem;
                
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        // Paints the dialog immediately so its label is visible before the report queries run on
        // the same thread.
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio()
    {
        //Orgao
        String orgao = null;

        String sql = "SELECT NOME, BRASAO FROM CONTABIL_ORGAO \n"
                + "WHERE ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        ResultSet qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try
        {
            // A missing organ row or a read failure is only printed. orgao stays null, the logo
            // stays empty, and the report is still generated.
            qry.next();
            orgao = qry.getString(1);
            brasao_bytes = qry.getBytes(2);
        }
        catch (Exception e)
        {
            System.out.println("Falha ao obter orgao. " + e);
        }

        //Brasao
        ImageIcon brasao = new ImageIcon();
        if (null != brasao_bytes)
        {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        //Usuario
        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new Date());

        //Dados
        List lista = getRelatorio();
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);
        Map parametros = new HashMap();
        parametros.put("orgao", orgao);
        parametros.put("exercicio", String.valueOf(Global.exercicio));
        parametros.put("logo", brasao.getImage());
        parametros.put("processo", processo);

        // Adds modalidade and licitacao only when the process is found, so the template must
        // handle them being absent.
        getParametros(parametros);

        //Relatorio
        JasperPrint impressao = null;
        try
        {
            InputStream input = this.getClass().getResourceAsStream("/rpt/saldoItens.jasper");
            impressao = JasperFillManager.fillReport(input, parametros, ds);
            if (ver_tela)
            {
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);
            }
            else
            {
                // The dialog is hidden before printing. In the viewer branch it stays up until the
                // dispose below.
                progress.setVisible(false);
                JasperPrintManager.printReport(impressao, false);
            }
        }
        catch (Exception e)
        {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
         progress.dispose();

    }

    /**
     * Looks up the process by its number. When it is found, puts the modality name and ID_PROCESSO
     * formatted with the mask ####/####. The modality name is null when the LEFT JOIN finds no
     * modality.
     */
    public void getParametros(Map param)
    {
        //Parametros
        String sql = "SELECT P.ID_PROCESSO, P.ID_MODALIDADE, M.NOME \n"
                + "FROM LICITACAO_PROCESSO P \n"
                + "LEFT JOIN LICITACAO_MODALIDADE M ON M.ID_MODALIDADE = P.ID_MODALIDADE \n"
                + "WHERE P.PROCESSO = " + Util.quotarStr(processo);
        EddyDataSource.Query qry = acesso.newQuery(sql);

        if (qry.next())
        {
            param.put("modalidade", qry.getString("NOME"));
            param.put("licitacao", Util.mascarar("####/####", qry.getString("ID_PROCESSO")));
        }

    }

    /**
     * Loads the process items with their SALDO and keeps only those whose percentage falls within
     * the limit.
     */
    public List getRelatorio()
    {
        List lista = new ArrayList();
        // SALDO is the item QUANTIDADE minus two subtotals, each COALESCEd to 0. The first is the
        // quantity bought in non-excluded purchases of this process with ID_COMPRA above 0, where
        // lines with a negative unit price count negatively. The second is the quantity requested
        // in RCMS of the process that are neither excluded nor closed (BAIXA = 'N') and have a
        // winning supplier item. Example: 200 - 120 bought - 30 requested = 50.
        String sql = "SELECT I.ID_MATERIAL, I.DESCRICAO, I.QUANTIDADE, (I.QUANTIDADE - \n"
        
        //COTAÇÃO

                + "COALESCE((SELECT sum(case when (ci.vl_unitario < 0) then ci.quantidade * -1 else ci.quantidade end) FROM COMPRA_ITEM CI \n"
                + "INNER JOIN COMPRA C ON (CI.ID_COMPRA = C.ID_COMPRA AND CI.ID_ORGAO = C.ID_ORGAO AND CI.ID_EXERCICIO = C.ID_EXERCICIO AND CI.ID_MATERIAL = I.ID_MATERIAL)\n"
                + "WHERE C.ID_PROCESSO = " + Util.quotarStr(processo) + "\n"
                + "AND (C.EXCLUIDA IS NULL OR C.EXCLUIDA = 'N')\n"
                + "AND C.ID_COMPRA > 0), 0)"
                
                //RCMS

                +"- coalesce((select DISTINCT (coalesce((select sum(RI.QUANTIDADE) from RCMS R\n"
                +"inner join RCMS_ITEM RI on RI.ID_RCMS = R.ID_RCMS and\n"
                +"RI.ID_ORGAO = R.ID_ORGAO and RI.ID_EXERCICIO = R.ID_EXERCICIO\n"
                +"inner join RCMS_FORNECE_ITEM RFI on RFI.ID_RCMS = R.ID_RCMS and\n"
                +"RFI.ID_ORGAO = R.ID_ORGAO and RFI.ID_EXERCICIO = R.ID_EXERCICIO\n"
                +"and RFI.VENCEDOR = 'S' and RFI.ID_REGRCMS = RI.ID_REGRCMS\n"
                +"where R.ID_PROCESSO = LP.PROCESSO and R.EXCLUIDA = 'N' and RI.ID_MATERIAL\n"
                +"= I.ID_MATERIAL and R.BAIXA = 'N'), 0))\n"
                + " as QTD_REQUISITADA\n"
                + "from LICITACAO_PROCESSO LP\n"
                + "inner join LICITACAO_COTACAO LC on LC.ID_PROCESSO = LP.ID_PROCESSO\n"
                + "and LC.ID_MODALIDADE = LP.ID_MODALIDADE and LC.ID_EXERCICIO = LP.ID_EXERCICIO and\n"
                + "LC.ID_ORGAO = LP.ID_ORGAO\n"
                + "inner join ESTOQUE_MATERIAL M on M.ID_MATERIAL = I.ID_MATERIAL\n"
                + "where (LP.PROCESSO = P.PROCESSO or\n"
                + "LP.PROCESSO = P.PROCESSO) \n"
                + "and LP.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + "\n"
                + "),0)) AS SALDO\n"

                + "FROM LICITACAO_PROCESSO_ITEM I \n"
                + "INNER JOIN LICITACAO_PROCESSO P ON P.ID_PROCESSO = I.ID_PROCESSO \n"
                + "WHERE P.PROCESSO = " + Util.quotarStr(processo);
        
              

        EddyDataSource.Query qry = acesso.newQuery(sql);
        // The maximum is the total row count, but progress advances only for kept rows, so the bar
        // can stop short of full.
        progress.setMaxProgress(qry.getRowCount());
        int i = 0;
        
        while (qry.next())
        {
            Tabela tab = new Tabela();
            double valor = 0;
            
                tab.setCodigo(qry.getString("ID_MATERIAL"));
                tab.setDescricao(qry.getString("DESCRICAO"));
                tab.setQuantidade(qry.getDouble("QUANTIDADE"));
                tab.setSaldo(qry.getDouble("SALDO"));

                // valor is the balance as a percentage of QUANTIDADE: 50 / (200 / 100) = 25. A
                // zero balance leaves valor and porcentagem at 0, so the row is dropped. A zero
                // QUANTIDADE with a nonzero balance gives an infinite valor, which fails the check
                // for any finite limit.
                if (tab.getSaldo() != 0)
                {
                    valor = tab.getSaldo() / (tab.getQuantidade()/100);
                    tab.setPorcentagem(valor);               
                }

                // A row is kept when valor is positive and at most the porcentagem given to the
                // constructor.
                if (valor > 0 && valor <= porcentagem)
                {
                    // With the example above, a limit of 30 keeps the row and a limit of 20 drops
                    // it.
                    lista.add(tab);
                    progress.setProgress(i);
                    i++;                  
                }
           
        }
        return lista;
    }

    /**
     * One report row, read by JRBeanCollectionDataSource through its getters. Its porcentagem is
     * the computed share, not the outer limit of the same name.
     */
    public class Tabela
    {

        private String codigo;
        private String descricao;
        private double quantidade;
        private double saldo;
        private double porcentagem;

        public String getCodigo()
        {
            return codigo;
        }

        public void setCodigo(String codigo)
        {
            this.codigo = codigo;
        }

        public String getDescricao()
        {
            return descricao;
        }

        public void setDescricao(String descricao)
        {
            this.descricao = descricao;
        }

        public double getQuantidade()
        {
            return quantidade;
        }

        public void setQuantidade(double quantidade)
        {
            this.quantidade = quantidade;
        }

        public double getSaldo()
        {
            return saldo;
        }

        public void setSaldo(double saldo)
        {
            this.saldo = saldo;
        }

        public double getPorcentagem()
        {
            return porcentagem;
        }

        public void setPorcentagem(double porcentagem)
        {
            this.porcentagem = porcentagem;
        }
    }
}
