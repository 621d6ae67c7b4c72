/*
 * Builds the header parameters and row data for the lista_rcms_destino_totalizado Jasper report,
 * one row per RCMS with its destination label and value. The caller supplies the full SQL.
 * obterFonteDados runs it and maps each row into a Tabela bean, while parametrosRelatorio reads
 * the órgão name, state and coat of arms from CONTABIL_ORGAO for the header. Each override opens
 * its own transaction from Acesso and closes it in a finally block, so they share no connection
 * and neither depends on the other having run first.
 */
package relatorio;

import componente.Acesso;
import componente.Util;

import eddydata.modelo.abstrato.ModeloAbstratoRelatorio;

import java.awt.Dialog;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import rcms.Global;

public class RptListagemRcmsDestinoTotalizado extends ModeloAbstratoRelatorio
{
	private String titulo;
	private Acesso acesso;
	private String sql;
	
	/**
	 * The SQL given here must return columns named ID_DESTINO, NOME, NUM_RCMS and VALOR, because
	 * obterFonteDados reads them by name.
	 */
	public RptListagemRcmsDestinoTotalizado(Dialog parent, Acesso acesso, String titulo, String sql)
	{
		super(-1,"/rpt/lista_rcms_destino_totalizado.jasper",parent);
		this.acesso = acesso;
		this.titulo = titulo;
		this.sql = sql;
	}
	/**
	 * Bean for one report row; JRBeanCollectionDataSource reads it through its getters, so the
	 * getter names must match the field names declared in the .jasper file.
	 */
	public class Tabela
	{
		private String destino;
		private String num_rcms;
		private double valor;
		
		public String getDestino()
		{
			return destino;
		}
		public void setDestino(String destino)
		{
			this.destino = destino;
		}
		public String getNum_rcms()
		{
			return num_rcms;
		}
		public void setNum_rcms(String num_rcms)
		{
			this.num_rcms = num_rcms;
		}
		public double getValor()
		{
			return valor;
		}
		public void setValor(double valor)
		{
			this.valor = valor;
		}
	}
	@Override
	protected void parametrosRelatorio(Map parametros)
	{
		try
		{
			Connection c = acesso.novaTransacao();
			try
			{
				// Obtencao do nome do orgao, estado e brasao
				String sql = "SELECT NOME, BRASAO, CIDADE, ESTADO, ENDERECO " +
						  	 "FROM CONTABIL_ORGAO " +
						  	 "WHERE ID_ORGAO = " + Util.quotarStr(Global.Orgao.id); 
				
				String orgao;
				String estado;
				ResultSet qry;
				byte[] brasao_bytes = null;
								
				try
				{										
					qry = c.createStatement().executeQuery(sql);
					// The result of next() is not checked: with no CONTABIL_ORGAO row for the
					// órgão id, getString throws and the error surfaces as a RuntimeException.
					qry.next();
					orgao = qry.getString(1);
					brasao_bytes = qry.getBytes(2);
					qry.getString(3);
					estado = qry.getString(4);
					qry.getString(5);
					qry.getStatement().close();
				}
				catch (Exception e) 
				{
					throw new RuntimeException(e);
				}
							
				ImageIcon brasao = new ImageIcon();
				// With a null BRASAO the ImageIcon stays empty, so the logo parameter below is
				// null.
				if(brasao_bytes!=null)
				{
					brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
				}
				
				String usuario_data = Global.Usuario.nome  + " - ";
				usuario_data = usuario_data  + Util.parseSqlToBrDate(new Date());
				
				parametros.put("estado",estado);
				parametros.put("orgao", orgao);
				parametros.put("logo", brasao.getImage());
				parametros.put("empresa",Global.entidade);
				parametros.put("usuario_data", usuario_data);
				parametros.put("titulo", titulo);	
				parametros.put("exercicio",String.valueOf(Global.exercicio));
				
			}finally
			{
				c.close();
			}
		}
		catch(Exception ex)
		{
			throw new RuntimeException(ex);
		}	
	}

	@Override
	protected JRDataSource obterFonteDados()
	{
		List<Tabela> lst = new LinkedList<Tabela>();
		
		try
		{
			Connection c = acesso.novaTransacao();
			try
			{
				ResultSet rs = c.createStatement().executeQuery(sql);
				while (rs.next())
				{
					Tabela tab = new Tabela();
					// The label joins the id, formatted with the 0000 pattern, and the destination
					// name, separated by " - ".
					tab.setDestino(Util.formatarDecimal("0000",rs.getInt("ID_DESTINO"))+ " - " + rs.getString("NOME"));
					tab.setNum_rcms(rs.getString("NUM_RCMS"));
					tab.setValor(rs.getDouble("VALOR"));
					lst.add(tab);
				}
				
				// An empty result aborts the report: this RuntimeException is caught below and
				// wrapped again, so the caller gets a RuntimeException instead of an empty
				// listing.
				if (lst.isEmpty())
					throw new RuntimeException();
				
				return new JRBeanCollectionDataSource(lst);
			}
			finally{
				c.close();
			}
		}
		catch(Exception ex)
		{
			throw new RuntimeException(ex);
		}		
	}
}
