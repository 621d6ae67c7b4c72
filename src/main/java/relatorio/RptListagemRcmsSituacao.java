package relatorio;

import componente.Acesso;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Dialog;
import java.awt.Toolkit;
import java.io.InputStream;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

import rcms.Global;

/**
 * <p>
 * Classe para emissao de um relatorio a partir de uma consulta SQL, listando os
 * RCMS e suas respectivas situações de concretização.
 * </p>
 */
public class RptListagemRcmsSituacao
{
	private final Acesso acesso;
	private final DlgProgresso progress;
	private final String sql;
	private final String data1 = "";
	private final String data2 = "";
	private Boolean ver_tela = true;

	private final double total_empenhado = 0.0;
	private final double total_liquidado = 0.0;
	private final double total_pago = 0.0;

	private String situacao;
	private final String filtro;
	private final String titulo;

	/**
	 * <p>
	 * Crie uma classe para impressao de um relatorio, listando a situacao dos
	 * RCMS, apartir de uma string SQL
	 * </p>
	 * 
	 * @param dlg
	 *            dialogo onde o relatorio sera exibido
	 * @param a
	 *            acesso ao banco de dados
	 * @param titulo
	 *            titulo do relatorio
	 * @param visualizar
	 *            true para visualizar o relatório em tela, false caso contrário.
	 * @param sql
	 *            query que sera impressa
	 * @param exercicio
	 *            exercicio que esta sendo listado
	 * @param orgao
	 *            id do orgao
	 * @param situacao
	 *            O texto da situacao escolhida
	 * @param filtro
	 *            texto do filtro aplicado
	 */
	public RptListagemRcmsSituacao(Dialog dlg, Acesso a, String titulo, Boolean visualizar, String sql, int exercicio, String orgao,
			String situacao, String filtro)
	{
		// The progress dialog is created and shown as soon as the object is built, before any
		// query runs. update() forces an immediate repaint.
		this.acesso = a;
		ver_tela = visualizar;
		this.sql = sql;
		this.situacao = situacao;
		this.titulo = titulo;
		this.filtro = filtro;
		this.progress = new DlgProgresso(dlg, 0, 0);

		// Atualizar o progresso
		progress.getLabel().setText("Preparando relatório...");
		progress.setMinProgress(0);
		progress.setVisible(true);
		progress.update(progress.getGraphics());
	}

	/**
	 * <p>
	 * Impressao/visualizacao do relatorio. Quando a visualizacao em tela nao
	 * foi escolhida, o relatorio e enviado direto para a impressora.
	 * </p>
	 */
	public synchronized void exibirRelatorio()
	{
		String secretaria = null;
		String setor = null;
		String estado = null;
		String orgao = null;

		List lista = this.getRelatorio();

		JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);

		// Obtencao do nome do orgao, estado e brasao
		String sql = "SELECT NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = "
				+ Util.quotarStr(Global.Orgao.id);
		ResultSet qry = acesso.getQuery(sql);

		byte[] brasao_bytes = null;

		// A failed organ lookup is only logged, so orgao and estado stay null and the header
		// becomes "null - null".
		try
		{
			qry.next();
			orgao = qry.getString(1);
			estado = qry.getString(4);
			brasao_bytes = qry.getBytes(2);

		}
		catch (Exception e)
		{
			System.out.println("Falha ao obter orgao. " + e);
		}

		ImageIcon brasao = new ImageIcon();
		if (brasao_bytes != null)
		{
			brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
		}

		String usuario_data = Global.Usuario.nome + " - ";
		usuario_data = usuario_data + Util.parseSqlToBrDate(new Date());

		JasperPrint impressao = null;
		Map parametros = new HashMap();

		// The state is appended to the organ name, e.g. "PREFEITURA - SP".
		parametros.put("orgao", orgao + " - " + estado);
		parametros.put("logo", brasao.getImage());
		parametros.put("empresa", Global.getRodape());
		parametros.put("usuario_data", usuario_data);
		parametros.put("secretaria", secretaria);
		parametros.put("setor", setor);
		// The three totals are constant 0.0 fields and are never accumulated.
		parametros.put("totalEmpenhado", total_empenhado);
		parametros.put("totalLiquidado", total_liquidado);
		parametros.put("totalPago", total_pago);
		parametros.put("exercicio", String.valueOf(Global.exercicio));
		parametros.put("titulo", this.titulo);
		parametros.put("situacao", this.situacao);
		parametros.put("filtro", filtro);
		parametros.put("subtitulo", "PERÍODO DE " + " À " );

		try
		{
			InputStream input = getClass().getResourceAsStream("/rpt/lista_rcms_situacao.jasper");
			impressao = JasperFillManager.fillReport(input, parametros, ds);
			// When ver_tela is false, the dialog is hidden before printing so it does not cover
			// the print dialog.
			if (ver_tela.equals(true))
			{
				JasperViewer viewer = new JasperViewer(impressao, false);
				viewer.setVisible(true);
				
			}
			else
			{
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
	 * <p>
	 * Monta a lista de registros do relatorio a partir da consulta SQL,
	 * atribuindo os valores de cada Tabela.
	 * </p>
	 * 
	 * @return List de Tabela
	 * 
	 */
	public List getRelatorio()
	{
		int contador = 0;
		List lista = new ArrayList();

		// The query runs twice. This first run only counts rows to set the progress maximum.
		Vector qry = acesso.getVector(sql);
		int progresso = qry.size();
		progress.setMaxProgress(progresso);
		try
		{

			ResultSet rs = acesso.createStatement().executeQuery(sql);

			int id_rcms_anterior = 0;
			int id_rcms_atual = 0;

			// A situation label that is just the prefix means no filter was chosen, so it is
			// treated as all situations.
			if (situacao.equals("SITUAÇÃO: "))
				this.situacao = "TODAS AS SITUAÇÕES";

			// Rows are collapsed by id_rcms, keeping only the first of each run. This relies on
			// the query returning rows ordered by id_rcms. Because the starting id is 0, a row
			// with id_rcms 0 is never listed.
			if (situacao.equals("TODAS AS SITUAÇÕES") || situacao.contains("TODAS AS SITUAÇÕES"))
			{
				while (rs.next())
				{
					contador++;

					id_rcms_atual = rs.getInt("id_rcms");
					if (id_rcms_anterior != id_rcms_atual)
					{
						id_rcms_anterior = rs.getInt("id_rcms");

						Tabela tab = new Tabela();
						tab.setId_rcms(rs.getInt("id_rcms"));
						tab.setUsuario(rs.getString("Usuario"));
						tab.setDataRcms(Util.parseSqlToBrDate(rs.getDate("DATA")));
						tab.setUnidadeAdm(rs.getString("UNIDADE"));
						tab.setDestino(rs.getString("DESTINO"));
						tab.setOf(rs.getInt("id_compra"));
						// No purchase gives NÃO CONCRETIZADA or CANCELADA depending on the
						// excluida flag. Otherwise the purchase is partial when the requested
						// quantity exceeds the purchased quantity. A null excluida would throw
						// here.
						if (rs.getInt("id_compra") == 0 && rs.getString("excluida").equals("N"))
						{
							tab.setSituacao("NÃO CONCRETIZADA");
						}
						else if (rs.getInt("id_compra") == 0 && rs.getString("excluida").equals("S"))
						{
							tab.setSituacao("CANCELADA");
						}
						else if ((rs.getFloat("QUANTIDADE_RCMS") > rs.getFloat("QUANTIDADE_COMPRA")))
						{
							tab.setSituacao("ATENDIDA PARCIALMENTE");
						}
						else
						{
							tab.setSituacao("CONCRETIZADA");
						}

						lista.add(tab);

					}
					// Progress counts raw rows, including the collapsed duplicates, so it reaches
					// the maximum set from the row count.
					progress.setProgress(contador);

				}

			}
			else
			{
				while (rs.next())
				{
					contador++;
					Tabela tab = new Tabela();
					tab.setId_rcms(rs.getInt("id_rcms"));
					tab.setUsuario(rs.getString("Usuario"));
					tab.setDataRcms(Util.parseSqlToBrDate(rs.getDate("DATA")));
					tab.setUnidadeAdm(rs.getString("UNIDADE"));
					tab.setDestino(rs.getString("DESTINO"));
					tab.setOf(rs.getInt("id_compra"));
					// With a specific filter, every row gets the chosen label with the "SITUAÇÃO:
					// " prefix removed, without checking the row's own state.
					tab.setSituacao(this.situacao.replace("SITUAÇÃO: ", ""));

					lista.add(tab);
					progress.setProgress(contador);
				}
			}
		}
		catch (Exception ex)
		{
			// Errors are only printed, and the rows read so far are still returned.
			ex.printStackTrace();
		}
		return lista;
	}

	/**
	 * <p>
	 * Bean que define os atributos da Tabela do relatorio.
	 * </p>
	 */
	public class Tabela
	{
		private int id_rcms;
		private String dataRcms; // DATE
		/**
		 * Holds id_compra, where 0 means no purchase order.
		 */
		private int of; // id_compra
		private String situacao;
		private String unidadeAdm;
		private String destino;
		private String usuario;

		public int getId_rcms()
		{
			return id_rcms;
		}

		public void setId_rcms(int id_rcms)
		{
			this.id_rcms = id_rcms;
		}

		public String getDataRcms()
		{
			return dataRcms;
		}

		public void setDataRcms(String dataRcms)
		{
			this.dataRcms = dataRcms;
		}

		public int getOf()
		{
			return of;
		}

		public void setOf(int of)
		{
			this.of = of;
		}

		public String getSituacao()
		{
			return situacao;
		}

		public void setSituacao(String situacao)
		{
			this.situacao = situacao;
		}

		public String getUnidadeAdm()
		{
			return unidadeAdm;
		}

		public void setUnidadeAdm(String unidadeAdm)
		{
			this.unidadeAdm = unidadeAdm;
		}

		public String getDestino()
		{
			return destino;
		}

		public void setDestino(String destino)
		{
			this.destino = destino;
		}

		public String getUsuario()
		{
			return usuario;
		}

		public void setUsuario(String usuario)
		{
			this.usuario = usuario;
		}

	}

}
