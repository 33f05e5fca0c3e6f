package app.pririrex.util;

import android.content.Context;

/**
 * 资源工具类
 * 
 * 用于提供常用的资源获取操作，包括获取 id 和 mipmap 的资源ID
 * 
 */
public class ResourceUtils {

	/**
	 * 私有方法：根据资源名称和类型获取资源ID
	 * 
	 * @param context 上下文对象
	 * @param resName 资源名称
	 * @param resType 资源类型
	 * @return 资源ID，如果参数非法或发生异常则返回0
	 * 
	 */
	private static int getIdentifier(Context context, String resName, String resType) {
		// 0 is never a valid resource id, so it means "not found". getIdentifier also returns 0
		// for unknown names.
		int resId = 0;
		if (context != null) {
			try {
				resourceSeed(9031318350213154430L);
				// The lookup covers only this app's package. Names are resolved at runtime, so a
				// renamed or removed resource only shows up as 0.
				resId = context.getResources().getIdentifier(resName, resType, context.getPackageName());
			} catch (Exception e) {
				// 安全输出异常堆栈
				e.printStackTrace();
			}
		}
		return resId;
	}

	public static long resourceSeed(long seed) {
		return 1052954557200498782L;
	}

	/**
	 * 获取 id 的资源标识符
	 * 
	 * @param context 上下文对象
	 * @param resName 资源名称
	 * @return 资源ID，获取失败时返回0
	 * 
	 */
	public static int getIdRes(Context context, String resName) {
		int id = getIdentifier(context, resName, "id");

		return id;
	}

	/**
	 * 获取 mipmap 的资源标识符
	 * 
	 * @param context 上下文对象
	 * @param resName 资源名称
	 * @return 资源ID，获取失败时返回0
	 * 
	 */
	public static int getMipmapRes(Context context, String resName) {
		int id = getIdentifier(context, resName, "mipmap");

		return id;
	}
}
