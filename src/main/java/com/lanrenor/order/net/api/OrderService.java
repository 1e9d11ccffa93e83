/*
 * Declares the order module's HTTP endpoints as a Retrofit interface. Each method maps to one
 * relative path under api/v3, which is resolved against the base URL of the Retrofit instance that
 * creates it. GET methods put their arguments in the query string under the names given by @Query.
 * POST methods send a body: either a typed params object, which the configured converter turns
 * into the request body, or a ready-made RequestBody that is passed through as is. Every call
 * returns an RxJava Observable of a ResultBean, and Retrofit's RxJava adapter issues the request
 * only when the Observable is subscribed, once per subscription.
 */
package com.lanrenor.order.net.api;

import com.lanrenor.common.net.response.BeanForDefectType;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.order.net.request.InspectParams;
import com.lanrenor.order.net.request.InspectionTackDealParams;
import com.lanrenor.order.net.request.InspectionTackParams;
import com.lanrenor.order.net.response.BeanForAddIOrDelete;
import com.lanrenor.order.net.response.BeanForCommonLanguageData;
import com.lanrenor.order.net.response.BeanForDefectDetail;
import com.lanrenor.order.net.response.BeanForDeviceType;
import com.lanrenor.order.net.response.BeanForDevicesData;
import com.lanrenor.order.net.response.BeanForInspectionHistory;
import com.lanrenor.order.net.response.BeanForInspectionTrack;
import com.lanrenor.order.net.response.ExecuteInspectionBean;
import com.lanrenor.order.net.response.InspectionStandardItemNewBean;
import com.lanrenor.order.net.response.WorkOrderListResponseBean;
import com.lanrenor.order.net.response.WorkOrderSummaryResponseBean;
import com.lanrenor.order.net.response.WorkingOrderParticipantBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderService {

	//获取工作指令记录信息摘要
	@GET("api/v3/workorder/num")
	Observable<ResultBean<WorkOrderSummaryResponseBean>> getWorkOrderNum();

	//获取站点下的设备列表
	@GET("api/v3/station/devices")
	Observable<ResultBean<BeanForDevicesData>> getStationDevices(@Query("stationCode") int stationCode, @Query("deviceTypeCode") int deviceTypeCode);

	//查询缺陷类型
	@GET("api/v3/faulttype/getlist")
	Observable<ResultBean<List<BeanForDefectType>>> getDefectTypes(@Query("stationType") int stationType, @Query("objectType") int objectType, @Query("deviceTypeCode") int deviceTypeCode);

	//查询缺陷详情
	@GET("api/v3/defect/")
	Observable<ResultBean<BeanForDefectDetail>> getDefectDetail(@Query("defectId") long defectId);

	//删除缺陷
	@GET("api/v3/defect/delete/")
	Observable<ResultBean<Object>> deleteDefect(@Query("defectId") long defectId, @Query("version") String version);

	//新建巡检
	@POST("api/v3/inspect")
	Observable<ResultBean<Object>> addInspect(@Body InspectParams params);

	//处理巡检轨迹
	@POST("api/v3/inspect/track/deal")
	Observable<ResultBean<Object>> dealInspectionTrack(@Body InspectionTackDealParams params);

	//新建巡检轨迹
	@POST("api/v3/inspect/track")
	Observable<ResultBean<Integer>> addInspectionTrack(@Body InspectionTackParams params);

	//选择巡检设备
	@GET("api/v3/station/devicetypes")
	Observable<ResultBean<List<BeanForDeviceType>>> getDeviceTypes(@Query("stationCodes") String stationCodes);

	//获取巡检记录
	@GET("api/v3/inspect/record")
	Observable<ResultBean<BeanForInspectionHistory>> getInspectRecord(@Query("inspectId") String inspectId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

	//获取巡检标准
	@GET("api/v3/inspect/getstandard")
	Observable<ResultBean<InspectionStandardItemNewBean>> getInspectStandard(@Query("stationType") String stationType, @Query("deviceTypeCodes") String deviceTypeCodes);

	/**
	 * Creates a defect from a prebuilt body. The Object result means the payload is not mapped to
	 * any bean here, so callers can rely only on the ResultBean wrapper. Like the other defect
	 * actions below, the RequestBody is sent unchanged, so nothing is added or checked on the way
	 * out.
	 */
	@POST("api/v3/defect")
	Observable<ResultBean<Object>> createDefect(@Body RequestBody params);

	//获得当前进行中的轨迹
	@GET("api/v3/inspect/track/going")
	Observable<ResultBean<List<String>>> getGoingTracks();

	//获取执行中的巡检
	@GET("api/v3/inspect")
	Observable<ResultBean<ExecuteInspectionBean>> getInspection(@Query("inspectId") long inspectId);

	//获取公共语言
	@GET("api/v3/language")
	Observable<ResultBean<BeanForCommonLanguageData>> getLanguage(@Query("languageType") String languageType);

	//处理缺陷
	@POST("api/v3/defect/handle")
	Observable<ResultBean<Object>> handleDefect(@Body RequestBody params);

	//删除异常
	@GET("api/v3/inspect/deleteabnormal")
	Observable<ResultBean<BeanForAddIOrDelete>> deleteAbnormal(@Query("abnormalId") long abnormalId);

	//获取工作组成员
	@GET("api/v3/user/getbystationcode")
	Observable<ResultBean<List<WorkingOrderParticipantBean>>> getWorkingParticipants(@Query("stationCode") String stationCode);

	//修改驳回的缺陷
	@POST("api/v3/defect/reject/change")
	Observable<ResultBean<Object>> changeRejectDefect(@Body RequestBody params);

	//查询巡检轨迹
	@GET("api/v3/inspect/track")
	Observable<ResultBean<BeanForInspectionTrack>> getInspectionTrack(@Query("inspectId") String inspectId);

	//复查缺陷
	@POST("api/v3/defect/check")
	Observable<ResultBean<Object>> checkDefect(@Body RequestBody params);

	//下发缺陷
	@POST("api/v3/defect/distribute")
	Observable<ResultBean<Object>> distributeDefect(@Body RequestBody params);

	//驳回缺陷
	@POST("api/v3/defect/reject")
	Observable<ResultBean<Object>> rejectDefect(@Body RequestBody params);

	//关闭缺陷
	@POST("api/v3/defect/close")
	Observable<ResultBean<Object>> closeDefect(@Body RequestBody params);

	//查询工作指令
	@POST("api/v3/workorder/list")
	Observable<ResultBean<List<WorkOrderListResponseBean>>>  listWorkOrders(@Body RequestBody params);

	//结束巡检
	@POST("api/v3/inspect/finish")
	Observable<ResultBean<Object>> finishInspect(@Body RequestBody params);

	//新建或编辑巡检任务
	@POST("api/v3/inspect/check")
	Observable<ResultBean<BeanForAddIOrDelete>> checkInspect(@Body RequestBody params);

	//新建或编辑:巡检-缺陷
	@POST("api/v3/inspect/defect")
	Observable<ResultBean<BeanForAddIOrDelete>> reportInspectDefect(@Body RequestBody params);

	//巡检-异常
	@POST("api/v3/inspect/abnormal")
	Observable<ResultBean<BeanForAddIOrDelete>> reportInspectAbnormal(@Body RequestBody params);

}
