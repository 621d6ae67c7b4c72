/*
 * Produces the lista_rcms_dotacao Jasper report, listing RCMS rows together with the available
 * quota and the budget allocation balance of each row's ficha. One connection, opened in the
 * constructor, serves all direct queries. parametrosRelatorio reads the órgão header through it.
 * obterFonteDados calls getRelatorio, which runs the caller's SQL and calls getModalidade once per
 * row, and then closes that connection. The quota and allocation figures come from Funcao helpers
 * that receive acesso or acesso.getConexao() instead of transacao.
 */
package relatorio;

import componente.Acesso;
import componente.Util;

import comum.Funcao;

import eddydata.modelo.abstrato.ModeloAbstratoRelatorio;

import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import rcms.Global;

public class RptListagemRcmsDotacao extends ModeloAbstratoRelatorio
{

		private Connection transacao;
        private Acesso acesso;
        private String sql = "";
        private String usuario = "";
        private String rodape = "";
        private String id_orgao =  "";        
        private String titulo= "";
        private String  id_unidade = "";
        private String  admin= "";
        private int id_exercicio;
        private Boolean ver_tela=true;
        
        
        /**
         * The transaction opened here is shared by getModalidade, getRelatorio and
         * parametrosRelatorio, and obterFonteDados closes it once the rows are read.
         */
        public RptListagemRcmsDotacao(Acesso acesso, String sql, String usuario, String rodape, String id_orgao, int id_exercicio, String titulo, int quantidade) {
        	super(quantidade,"/rpt/lista_rcms_dotacao.jasper");
            this.transacao = acesso.novaTransacao();
            this.acesso = acesso;
            this.sql = sql;                                                                                                        
            this.usuario = usuario;
            this.rodape = rodape;
            this.id_orgao = id_orgao;
            this.id_exercicio = id_exercicio;
            this.titulo = titulo;            
        } 
        
        /**
         * Returns the NOME of the first LICITACAO_MODALIDADE row with this id, or an empty string
         * when there is none; the statement is closed in finally only when the query actually ran.
         */
        private String getModalidade(int id) throws SQLException
		{
			ResultSet qry = null;
			try
			{
				String sql =
						"SELECT NOME FROM LICITACAO_MODALIDADE L\n"+
						"WHERE ID_MODALIDADE = " + id;
				
				qry = transacao.createStatement().executeQuery(sql);
				if(qry.next())
					return qry.getString(1);
				else
					return "";
			}
			finally
			{
				if(qry!= null)
					qry.getStatement().close();
			}
		}
        
    	/**
    	 * Maps the one-letter code to a label: C gives COMPRA, R gives RETIRADA and S gives
    	 * SERVICO; any other code gives an empty string, and a null code throws
    	 * NullPointerException from equals.
    	 */
    	private String getTipoRcms(String tipo)
    	{
    		String out = "";
    		
    		if(tipo.equals("C"))
    			out = "COMPRA";
    		else if(tipo.equals("R"))
    			out = "RETIRADA";
    		else if(tipo.equals("S"))
    			out = "SERVICO";
    		
    		return out;
    	}

        /**
         * The SQL must provide, by position, the RCMS number, date, requester, destination (5),
         * licitação (6), modality id (7) and ficha (8), plus columns named PRAZO and ID_FICHA.
         * Each row costs a modality lookup and two Funcao balance queries, and advances the
         * inherited progress counter once.
         */
        public List getRelatorio() throws SQLException {
            List lista = new ArrayList();
            ResultSet qry = transacao.createStatement().executeQuery(sql);
            
            while(qry.next()){
                Tabela tab = new Tabela();
                
                tab.setNumero(Util.formatar("0000", qry.getInt(1)));
                tab.setData(Util.parseSqlToBrDate(qry.getDate(2)));
                tab.setRequerente(qry.getString(3));
                tab.setPrazo(qry.getString("PRAZO"));
                tab.setDestino(qry.getString(5));
                // A null licitação stays null; any other value is masked with ####/####.
                tab.setLicitacao(qry.getString(6) != null ? Util.mascarar("####/####", qry.getString(6)) : qry.getString(6));
                tab.setModalidade(getModalidade(qry.getInt(7)));
                tab.setFicha(qry.getString(8));
                
                double [] vlCota;
                
            	// With neither monthly nor annual quota enabled, the figure comes from the expense
            	// forecast; otherwise it comes from the quota lookup, with Global.cotaAnual passed
            	// along. In both branches the month is taken from the date string just stored in
            	// tab, parsed back into a Date.
            	if (!Global.cotaMensal && !Global.cotaAnual){
                    vlCota = Funcao.getPrevisaoDespesaRcms(acesso, id_orgao, id_exercicio, qry.getInt("ID_FICHA"), 
                    		                               Util.getMes(Util.parseBrStrToDate(tab.getData())), null);                	                    
                }
            	else{
                //  	Buscar Cota
                    vlCota = Funcao.getCotaRcms(acesso.getConexao(), Global.Orgao.id, id_exercicio, qry.getInt("ID_FICHA"), 
                    		                    Util.getMes(Util.parseBrStrToDate(tab.getData())), Global.cotaAnual, null);              	
                }
        		// Available quota is element 0 minus element 1; for example, 1000.0 and 250.0 give
        		// 750.0.
        		tab.setCota(vlCota[0] - vlCota[1]);        		
        		        		
        		// This lookup takes the órgão and exercício from Global rather than from the
        		// constructor arguments, and it receives the date as the string stored in tab.
        		double [] vlDotacao = Funcao.getOrcadaDespesaRcms(acesso, Global.Orgao.id, Global.exercicio, qry.getInt("ID_FICHA"), 
        				                                          tab.getData(), null);
        		
        		tab.setSaldo_dotacao(vlDotacao[0] - vlDotacao[1]);
                
                lista.add(tab);
                
                incrementarProgresso();
            }
            
            return lista;
        }
         
        /**
         * Fills the header through the shared transaction, so it has to run before obterFonteDados
         * closes it. The órgão name and coat of arms come from CONTABIL_ORGAO; the footer text,
         * user and exercício come from constructor arguments. A missing órgão row makes getString
         * fail after the unchecked next() and is rethrown as a RuntimeException.
         */
        @Override
    	protected void parametrosRelatorio(Map parametros)
    	{
    		//  Obtencao do nome do orgao e brasao
    		String cidade = null;
    		String endereco = null;
    		String setor = null;
    		String estado = null;
    		String orgao = null;
    		String sql = "SELECT NOME, BRASAO, CIDADE, ESTADO, ENDERECO " +
    				  	 "FROM CONTABIL_ORGAO " +
    				  	 "WHERE ID_ORGAO = " + Util.quotarStr(this.id_orgao); 								
    				
    		ResultSet qry;
    		byte[] brasao_bytes = null;
    		
    		try
    		{										
    			qry = transacao.createStatement().executeQuery(sql);
    			qry.next();
    			orgao = qry.getString(1);
    			brasao_bytes = qry.getBytes(2);
    			cidade = qry.getString(3);
    			estado = qry.getString(4);
    			endereco = qry.getString(5);					
    			qry.getStatement().close();
    		}
    		catch (Exception e) 
    		{
    			throw new RuntimeException(e);		
    		}
    					
    		ImageIcon brasao = new ImageIcon();
    		// Without a stored image, the empty ImageIcon yields a null logo parameter.
    		if(brasao_bytes!=null)
    			brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
    				
    		String usuario_data = this.usuario  + " - ";
    		usuario_data = usuario_data  + Util.parseSqlToBrDate(new Date());
    								
    		
    		
    		parametros.put("orgao", orgao);
    		parametros.put("logo", brasao.getImage());
    		parametros.put("empresa",this.rodape);
    		parametros.put("usuario_data", usuario_data);
    		parametros.put("titulo", this.titulo);
    		parametros.put("exercicio",String.valueOf(this.id_exercicio));
    	
    	}
    	
        @Override
    	protected JRDataSource obterFonteDados() 
    	{                		     		    		    		     			     		    	
     		List relatorio1;
    		try {
				relatorio1 = getRelatorio();
			} catch (SQLException e) {
				throw new RuntimeException(e);
			} finally {
				// The connection is closed whether or not getRelatorio fails. A failure to close
				// is only printed, so it never replaces the rows already read or the original
				// exception.
				try { transacao.close(); } catch (SQLException e) { e.printStackTrace(); }
			}
    		
    		
    		return new JRBeanCollectionDataSource(relatorio1);
    	}
        /**
         * Row bean read through its getters by JRBeanCollectionDataSource. cota and saldo_dotacao
         * hold the differences computed in getRelatorio.
         */
        public class Tabela {
        private String numero;
        private String data;
        private String requerente;
        private String prazo;
        private String destino;
        private String licitacao;
        private String modalidade;
        private String ficha;
        private double saldo_dotacao;
        private double cota;
        
		public String getNumero() {
			return numero;
		}
		public void setNumero(String numero) {
			this.numero = numero;
		}
		public String getData() {
			return data;
		}
		public void setData(String data) {
			this.data = data;
		}
		public String getRequerente() {
			return requerente;
		}
		public void setRequerente(String requerente) {
			this.requerente = requerente;
		}
		public String getPrazo() {
			return prazo;
		}
		public void setPrazo(String aplicacao) {
			this.prazo = aplicacao;
		}
		public String getDestino() {
			return destino;
		}
		public void setDestino(String destino) {
			this.destino = destino;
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
		public String getFicha() {
			return ficha;
		}
		public void setFicha(String ficha) {
			this.ficha = ficha;
		}
		public double getSaldo_dotacao() {
			return saldo_dotacao;
		}
		public void setSaldo_dotacao(double saldo_dotacao) {
			this.saldo_dotacao = saldo_dotacao;
		}
		public double getCota() {
			return cota;
		}
		public void setCota(double cota) {
			this.cota = cota;
		}
          
                
        }
}
