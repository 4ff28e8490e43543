/*
 * Reads and writes two database tables over JDBC. getPathByClassDefinition looks up a path id in
 * t_doc_class_rel by document class and property name/value pairs, and addArchivesFileLog and
 * queryArchivesFileLog write and list archive log rows in T_ARCHIVESFILE. Each of these methods,
 * and executeSQL, opens its own connection through getConnection and closes it with
 * try-with-resources. Callers reach the methods through the single instance returned by
 * getInstance.
 */
package com.ixsaria.service;

import com.ixsaria.vo.ArchivesFileVo;
import com.alsabex.filenet.service.util.FileNetConfig;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DataBaseManageJdbc {
	
	/**
	 * url, user and password are read from FileNetConfig once, when the class loads, while the
	 * driver class name is read again on every getConnection call.
	 */
	private static String url = FileNetConfig.getValue("url");
	private static String user = FileNetConfig.getValue("dbusername");
	private static String password = FileNetConfig.getValue("dbpassword");
	//公共方法，获取数据库连接。每次调用返回一个新连接，由调用者关闭。
	public static Connection getConnection() throws SQLException {
		try {
			Class.forName(FileNetConfig.getValue("driverClassName"));
		} catch (ClassNotFoundException e) {
			// A missing driver class is wrapped in SQLException, so callers deal with one
			// exception type.
			throw new SQLException(e);
		}
		// A missing driver or an unreachable database throws SQLException; null is never returned.
		return DriverManager.getConnection(url, user, password);
	}
	
	/**
	 * 根据文档类型、属性获得对应的路径。
	 * @param docClassName 文档类型
	 * @param propMap 属性map
	 */
	public String getPathByClassDefinition(String docClassName, Map<String, Object> propMap){
		// Stays "" when propMap is empty, when no row matches, or when the query fails, since the
		// SQLException is only printed.
		String result = "";
		// 没有属性时没有可匹配的行
		if (propMap.isEmpty()) {
			return result;
		}
		int i = 0;
		List<String> params = new ArrayList<String>();
		StringBuffer sql = new StringBuffer();
		sql.append(" select t.id, ");
		sql.append(" t.doc_class_name, ");
		sql.append(" t.doc_path, ");
		sql.append(" t.os_name, ");
		sql.append(" t.special_field_name, ");
		sql.append(" t.special_field_value, ");
		sql.append(" t.doc_path_id ");
		sql.append(" from t_doc_class_rel t ");
		sql.append(" where t.enable_flag = 'T' ");
		sql.append(" and t.doc_class_name = ? ");
		params.add(String.valueOf(docClassName));
		sql.append(" and ( ");
		// Each entry adds one OR'd name/value pair. For example, docClassName "D" and the map
		// {a=1, b=2} give params ["D", "a", "1", "b", "2"], bound to placeholders 1 to 5 in that
		// order.
		for(Map.Entry<String, Object> entry : propMap.entrySet()){
			if(i == 0){
				sql.append(" (t.special_field_name = ? and t.special_field_value = ?)  ");
			}else{
				sql.append(" or (t.special_field_name = ? and t.special_field_value = ?)  ");
			}
			params.add(String.valueOf(entry.getKey()));
			params.add(String.valueOf(entry.getValue()));
			i++;
		}
		sql.append(") ");
		try (Connection conn = getConnection()) {
			PreparedStatement ps = conn.prepareStatement(sql.toString());
			for (int p = 0; p < params.size(); p++) {
				ps.setString(p + 1, params.get(p));
			}
			ResultSet rs = ps.executeQuery();
			int index = 0;
			String doc_path_id = "";
			// Only the first row's doc_path_id is kept and later rows are just counted; with no
			// ORDER BY, the database decides which row comes first.
			while (rs.next()) {
				//暂且去第一个匹配的
				if(index == 0){
					doc_path_id = rs.getString("doc_path_id");
				}
				index++;
			}
			// A null doc_path_id in the first row also passes this check, so the method then
			// returns null.
			if(!"".equals(doc_path_id)){
				result = doc_path_id;
			}
		} catch (SQLException e) {
			System.out.println("查询数据失败");
		}
		return result;
	}

	public void addArchivesFileLog(ArchivesFileVo archivesFileVo) throws Exception {
		// The ID comes from SEQ_ARCHIVESFILE rather than from archivesFileVo, so any id set on the
		// vo is not stored.
		String SQL = "INSERT INTO T_ARCHIVESFILE(ID, DOCNAME, DOCID, ARCHIVETIME, OLDPATH, ARCHIVEPATH, ARCHIVEFLAG, ARCHIVEMESSAGE) VALUES (SEQ_ARCHIVESFILE.NEXTVAL,?,?,?,?,?,?,?)";
		try (Connection conn = getConnection()) {
			PreparedStatement ps = conn.prepareStatement(SQL);
			ps.setString(1, archivesFileVo.getDocName());
			ps.setString(2, archivesFileVo.getDocId());
			// The archive time is the moment of insertion, not a value taken from archivesFileVo.
			ps.setTimestamp(3, new Timestamp(new Date().getTime()));
			ps.setString(4, archivesFileVo.getOldPath());
			ps.setString(5, archivesFileVo.getArchivePath());
			ps.setInt(6, archivesFileVo.getArchiveFlag());
			ps.setString(7, archivesFileVo.getArchiveMessage());
			ps.executeUpdate();
		} catch (SQLException e) {
			// The failure is printed and not rethrown, so the caller gets no sign that the row was
			// not written.
			System.out.println("插入数据失败");
		}
	}

	public List<ArchivesFileVo> queryArchivesFileLog(List<String> folderPaths) throws Exception {
		List<ArchivesFileVo> result = new ArrayList<ArchivesFileVo>();
		List<String> params = new ArrayList<String>();
		StringBuffer sql = new StringBuffer();
		sql.append(" select id, docname, docid, archivetime, ");
		sql.append(" oldpath, archivepath, archiveflag, archivemessage ");
		sql.append(" from t_archivesfile ");
		sql.append(" where 1=1 ");
		// A null or empty list adds no filter, so every row is returned, newest first.
		if(folderPaths != null && folderPaths.size() > 0){
			sql.append(" and (");
			for (int i=0; i<folderPaths.size(); i++) {
				if(i == 0){
					sql.append(" oldpath like ? ");
				}else{
					sql.append(" or oldpath like ? ");
				}
				// Each path is matched as a substring: ["/a", "/b"] binds "%/a%" and "%/b%" to two
				// OR'd LIKE clauses.
				params.add("%" + folderPaths.get(i) + "%");
			}
			sql.append(" )");
		}
		sql.append(" order by archiveTime desc ");
		try (Connection conn = getConnection()) {
			PreparedStatement ps = conn.prepareStatement(sql.toString());
			for (int p = 0; p < params.size(); p++) {
				ps.setString(p + 1, params.get(p));
			}
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				ArchivesFileVo vo = new ArchivesFileVo();
				vo.setId(rs.getInt("id"));
				vo.setDocName(rs.getString("docname"));
				vo.setDocId(rs.getString("docid"));
				vo.setArchiveTime(rs.getTimestamp("archivetime"));
				vo.setOldPath(rs.getString("oldpath"));
				vo.setArchivePath(rs.getString("archivepath"));
				vo.setArchiveFlag(rs.getInt("archiveflag"));
				vo.setArchiveMessage(rs.getString("archivemessage"));
				result.add(vo);
			}
		} catch (SQLException e) {
			System.out.println("查询数据失败");
			// Unlike the other methods, a query failure is printed and then passed on to the
			// caller.
			throw e;
		}
		return result;
	}

	public int executeSQL(String sql) {
		// Stays -1 when the connection or the statement fails; otherwise it holds the row count
		// from executeUpdate.
		int count = -1;
		try (Connection conn = getConnection()) {
			Statement st = conn.createStatement();
			count = st.executeUpdate(sql);
		} catch (SQLException e) {
			System.out.println("执行SQL失败");
		}
		return count;
	}
	
	/**
	 * The JVM runs this holder's static initializer once, on the first getInstance call, so the
	 * shared instance is created lazily and only once.
	 */
	private static class DataBaseManageJdbcHolder{
		private static final DataBaseManageJdbc INSTANCE = new DataBaseManageJdbc();
	}
	
	private DataBaseManageJdbc(){}
	
	public final static DataBaseManageJdbc getInstance(){
		return DataBaseManageJdbcHolder.INSTANCE;
	}
	
}
