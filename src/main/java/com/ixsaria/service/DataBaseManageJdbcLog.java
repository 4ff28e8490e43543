/*
 * Both public methods share one insert path that differs only in the table name, and each call
 * opens and closes its own connection.
 */
package com.ixsaria.service;

import com.ixsaria.vo.EventVo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Singleton that writes event rows to T_DOCEVENT and T_FOLDEREVENT, over the connection that
 * DataBaseManageJdbc opens from the FileNetConfig settings.
 */
public class DataBaseManageJdbcLog {
	
	//保存文档事件日志
	public void executeSQLSaveEvent(EventVo eventVo) {
		saveEvent("T_DOCEVENT", eventVo);
	}
	
	//保存文件夹事件日志
	public void executeSQLSaveFolderEvent(EventVo eventVo) {
		saveEvent("T_FOLDEREVENT", eventVo);
	}
	
	/**
	 * A SQL failure is printed and not rethrown.
	 */
	private void saveEvent(String table, EventVo eventVo) {
		// The table name is joined into the SQL text because placeholders cannot stand for
		// identifiers; it comes only from the two fixed names above.
		String SQL = "INSERT INTO " + table + "(CEID, VSID, EVENT, METHODID, RESULTCODE, DOCNAME, OPERATOR, OPERATIONTIME) VALUES (?,?,?,?,?,?,?,?)";
		try (Connection conn = DataBaseManageJdbc.getConnection()) {
			PreparedStatement ps = conn.prepareStatement(SQL);
			ps.setString(1, eventVo.getCeID());
			ps.setString(2, eventVo.getVsId());
			ps.setString(3, eventVo.getEvent());
			ps.setInt(4, eventVo.getMethodId());
			ps.setInt(5, eventVo.getResultCode());
			ps.setString(6, eventVo.getDocName());
			ps.setString(7, eventVo.getOperator());
			// A null operation time is stored as SQL NULL instead of failing on getTime.
			ps.setTimestamp(8, eventVo.getOperationTime() == null ? null : new Timestamp(eventVo.getOperationTime().getTime()));
			ps.executeUpdate();
		} catch (SQLException e) {
			System.out.println("插入事件日志失败");
		}
	}
	
	/**
	 * Holder class: INSTANCE is built the first time getInstance touches it, and the JVM's class
	 * initialization makes that creation happen once even across threads.
	 */
	private static class DataBaseManageJdbcLogHolder{
		private static final DataBaseManageJdbcLog INSTANCE = new DataBaseManageJdbcLog();
	}
	
	private DataBaseManageJdbcLog(){}
	
	public final static DataBaseManageJdbcLog getInstance(){
		return DataBaseManageJdbcLogHolder.INSTANCE;
	}
	
}
