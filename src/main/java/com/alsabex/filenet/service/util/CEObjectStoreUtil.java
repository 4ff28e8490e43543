/*
 * Opens authenticated Content Engine sessions. Each method follows the same order: load the
 * configuration, open a connection from the configured URL, create a JAAS subject from user
 * credentials, push that subject onto the UserContext, fetch the domain, and then obtain an object
 * store by name. getCEObjectStore gathers all of these pieces into a CEObjectStore holder.
 * connectToObjectStore returns only the store. switchObjectStore replaces the store held inside a
 * user's existing CEObjectStore. getDefaultCEObjectStore runs the first path with the
 * administrator credentials from the configuration.
 */
package com.alsabex.filenet.service.util;

import com.welviza.vo.UserVo;
import com.filenet.api.core.Connection;
import com.filenet.api.core.Domain;
import com.filenet.api.core.Factory;
import com.filenet.api.core.ObjectStore;
import com.filenet.api.util.UserContext;
import com.alsabex.filenet.service.ce.CEObjectStore;

import javax.security.auth.Subject;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class CEObjectStoreUtil {
	/** log */
	private static final Logger log = Logger.getLogger(CEObjectStoreUtil.class);
	/**
	 * 登录连接FileNet服务器
	 * @param user
	 * @param password
	 * @param fetch
	 * @return
	 */
	public static CEObjectStore getCEObjectStore(String user, String password, boolean fetch){
		// Configuration must be loaded before the connection and subject are created.
		FileNetConfigUtil.config();
		
		CEObjectStore ceos = new CEObjectStore();
		
		Connection con = CEConnectionUtil.getConnection();
		ceos.setCon(con);
		
		Subject subject = UserContext.createSubject(con, user, password, FileNetConfig.DEFAULT_JAAS_STANZA);
		ceos.setSubject(subject);
		// The subject is pushed before the domain fetch because the server calls that follow run
		// as this user.
		ceos.getUc().pushSubject(subject);
		
		// 获取Domain
		Domain domain = Factory.Domain.fetchInstance(con, null, null);
		ceos.setDomain(domain);
		String domainName = domain.get_Name();
		ceos.setDomainName(domainName);
		
		// 获取objectstore列表
        ceos.setOset(domain.get_ObjectStores());
        
        // 获取objectstore
		ObjectStore os = null;
		// When fetch is true, the store is retrieved from the server right away, so a bad name
		// fails here. When false, getInstance returns a reference without a server round trip, and
		// problems appear on first use.
		if(fetch) {
			os = Factory.ObjectStore.fetchInstance(domain, FileNetConfig.OBJECT_STORE_NAME, null);
		} else {
			os = Factory.ObjectStore.getInstance(domain, FileNetConfig.OBJECT_STORE_NAME);
		}
		ceos.setOs(os);
		ceos.setConnected(true);
		return ceos;
	}
	
	/**
	 * 连接objectstores
	 * @param userVo
	 * @param osName
	 * @return
	 */
	public static ObjectStore connectToObjectStore(UserVo userVo, String osName){
		ObjectStore connectingOs = null;
		// A null or empty osName skips all work, and the method returns null without connecting.
		if(StringUtils.isNotEmpty(osName)){
			log.info("开始连接objectstore为：" + osName);
			FileNetConfigUtil.config();
			Connection con = CEConnectionUtil.getConnection();
			Subject subject = UserContext.createSubject(con, userVo.getShortName(), userVo.getPassword(), FileNetConfig.DEFAULT_JAAS_STANZA);
			
			// Pushes the subject onto the current context, not onto a holder object, so later
			// calls made through that context run as this user.
			UserContext.get().pushSubject(subject);
			
			// 获取Domain
			Domain domain = Factory.Domain.fetchInstance(con, null, null);
			
			// 获取objectstore
			connectingOs = Factory.ObjectStore.fetchInstance(domain, osName, null);
			log.info("连接ObjectStore结束,当前ObjectStore为：" + osName);
		}
		return connectingOs;
	}
	
	/**
	 * 切换objectstore
	 * @param userVo
	 * @param osName
	 */
	public static void switchObjectStore(UserVo userVo, String osName){
		// A null or empty osName leaves the user's store unchanged.
		if(StringUtils.isNotEmpty(osName)){
			log.info("开始切换objectstore为：" + osName);
			// The user must already hold a CEObjectStore with a store set, because its name is
			// read here before anything else.
			log.info("原始objectStore：" + userVo.getCeObjectStore().getOs().get_Name());
			FileNetConfigUtil.config();
			Connection con = CEConnectionUtil.getConnection();
			Subject subject = UserContext.createSubject(con, userVo.getShortName(), userVo.getPassword(), FileNetConfig.DEFAULT_JAAS_STANZA);
			
			UserContext.get().pushSubject(subject);
			
			// 获取Domain
			Domain domain = Factory.Domain.fetchInstance(con, null, null);
			
			// 获取objectstore
			ObjectStore os = Factory.ObjectStore.fetchInstance(domain, osName, null);
			//设置切换的ObjectStore
			userVo.getCeObjectStore().setOs(os);
			log.info("切换ObjectStore,当前ObjectStore为：" + osName);
		}
	}
	
	/**
	 * 获取默认的连接用户信息
	 * @return
	 */
	public static CEObjectStore getDefaultCEObjectStore(){
		// Always fetches the store eagerly, so a wrong configured store name fails at this call.
		return getCEObjectStore(FileNetConfig.ADMIN_USER, FileNetConfig.ADMIN_PASSWORD, true);
	}
}
