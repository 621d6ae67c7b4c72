/*
 * Supplies the header parameters and row data for the lista_rcms_encaminhada_gabinete Jasper
 * report, which lists RCMS ids with their DATA and DATA_ENCAMINHADO_GABINETE values.
 * obterFonteDados runs the caller's SQL and maps each row to a Tabela bean. parametrosRelatorio
 * reads the órgão name, state and coat of arms from CONTABIL_ORGAO. Each method opens its own
 * transaction and closes it in finally, so neither depends on the other's connection.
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

public class RptListagemRcmsEncaminhadaGabinete extends ModeloAbstratoRelatorio
{
	private String titulo;
	private Acesso acesso;
	private String sql;
	
	/**
	 * The SQL must expose columns named DATA_ENCAMINHADO_GABINETE, ID_RCMS and DATA, which
	 * obterFonteDados reads by name.
	 */
	public RptListagemRcmsEncaminhadaGabinete(Dialog parent, Acesso acesso, String titulo, String sql)
	{
		super(-1,"/rpt/lista_rcms_encaminhada_gabinete.jasper",parent);
		this.acesso = acesso;
		this.titulo = titulo;
		this.sql = sql;
	}
	
	/**
	 * Report row bean; its getter names must match the fields declared in the .jasper file,
	 * because the bean data source reads properties through them.
	 */
	public class Tabela
	{
		private int id_rcms;
		private String data_encaminhada;
		private String data;
		
		public int getId_rcms()
		{
			return id_rcms;
		}
		public void setId_rcms(int id_rcms)
		{
			this.id_rcms = id_rcms;
		}
		public String getData_encaminhada()
		{
			return data_encaminhada;
		}
		public void setData_encaminhada(String data_encaminhada)
		{
			this.data_encaminhada = data_encaminhada;
		}
		public String getData()
		{
			return data;
		}
		public void setData(String data)
		{
			this.data = data;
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
					// next() is not checked, so an órgão id with no row fails at getString and
					// surfaces as a RuntimeException.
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
				// A null BRASAO leaves the icon empty and the logo parameter null.
				if(brasao_bytes!=null)
				{
					brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
				}
				
				String usuario_data = Global.Usuario.nome  + " - ";
				usuario_data = usuario_data  + Util.parseSqlToBrDate(new Date());
								
				parametros.put("estado",estado);
				parametros.put("orgao", orgao);
				parametros.put("logo", brasao.getImage());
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
					tab.setData_encaminhada(Util.parseSqlToBrDate(rs.getDate("DATA_ENCAMINHADO_GABINETE")));
					tab.setId_rcms(rs.getInt("ID_RCMS"));
					// DATA is read as a string while DATA_ENCAMINHADO_GABINETE is read as a Date;
					// both go through Util.parseSqlToBrDate before being stored.
					tab.setData(Util.parseSqlToBrDate(rs.getString("DATA")));
					lst.add(tab);
				}		
				// An empty result is not an error here: the report is filled from an empty data
				// source.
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
