/*
 * Runs one page of a content search and picks the per-category delivery limits from the filter and
 * the default DeliveryLimitParams. searchContent uses the recordings-aware query when the first
 * limit is positive and either a PVR exists with the ALL filter or the filter is RECORDING.
 * Otherwise it runs the plain search. Both paths turn any Throwable into an error Result and
 * return that Result's data cast to PagedContentList.
 */
package tv.mirada.iris.android.televisa.search;

import tv.mirada.iris.android.androidinterface.comms.Result;
import tv.mirada.iris.android.androidinterface.comms.content.ContentError;
import tv.mirada.iris.android.androidinterface.model.DeliveryLimitParams;
import tv.mirada.iris.android.androidinterface.model.Device;
import tv.mirada.iris.android.androidinterface.model.PagedContentList;
import tv.mirada.iris.android.androidinterface.service.AndroidIrisInterface;
import tv.mirada.iris.android.androidinterface.service.ContentService;
import tv.mirada.iris.android.androidinterface.service.DeviceRepository;
import tv.mirada.iris.android.televisa.navigation.NavigationHelper;
import tv.mirada.iris.assembler.UseCaseAssembler;

public class SearchHelper {

	/**
	 * Returns the default third limit only when the user's features allow catch-up, and 0
	 * otherwise, so callers pass a zero third limit when catch-up is off.
	 */
	public static int getDeliveryLimit(){
		DeliveryLimitParams deliveryLimitParams = DeliveryLimitParams.DEFAULT;

		if(UseCaseAssembler.createUserFeaturesUseCase().isCatchupAvailable())
			return deliveryLimitParams.limitThree;
		else
			return 0;
	}

	public static PagedContentList searchContent(String query, int start, ContentService.SearchFilter filter){
		String providerName = NavigationHelper.getProviderName();
		Device pvr = AndroidIrisInterface.getDeviceService().getPvr();
		DeliveryLimitParams deliveryLimitParams = DeliveryLimitParams.DEFAULT;
		int limitOne;
		int limitTwo;
		int limitThree;
		// Limits are chosen by the position of the filter within SearchFilter
		switch(filter.ordinal()){
			case 0 :
				limitTwo = deliveryLimitParams.limitTwo;
				limitThree = getDeliveryLimit();
				limitOne = 0;
				break;
			case 1 :
				limitOne = deliveryLimitParams.limitOne;
				limitTwo = 0;
				limitThree = 0;
				break;
			case 2 :
				limitTwo = deliveryLimitParams.limitTwo;
				limitOne = deliveryLimitParams.limitOne;
				limitThree = 0;
				break;
			case 3 :
			default :
				limitTwo = deliveryLimitParams.limitTwo;
				limitThree = getDeliveryLimit();
				limitOne = deliveryLimitParams.limitOne;
				break;
		}
		DeliveryLimitParams limitParameters = DeliveryLimitParams.create(limitOne, limitTwo, limitThree);
		String recordingFilter = null;
		if(limitParameters.limitOne>0){
			// && binds tighter than ||, so the recordings search runs for ALL only when a PVR is
			// present, but for RECORDING even without one; in that case a null vendor is passed.
			if(pvr != null && filter == ContentService.SearchFilter.ALL
					|| filter == ContentService.SearchFilter.RECORDING){
				ContentService.SearchFilter enumFilter;
				if(filter != ContentService.SearchFilter.ALL){
					enumFilter = filter;
				}else{
					enumFilter = null;
				}
				// ALL sends a null filter name, and any other filter sends its enum constant name.
				if(filter != ContentService.SearchFilter.ALL){
					recordingFilter = enumFilter.name();
				}else{
					recordingFilter = null;
				}
				ContentService contentService = AndroidIrisInterface.getContentService();
				Result result ;
				try{
					result = contentService.getContentsDataSource().searchContentsWithRecordings(recordingFilter,limitParameters,pvr != null ? pvr.vendor : null,start,providerName,query);
				}catch(Throwable ex){
					ContentError error = ContentError.GENERIC_ERROR;
					// Any failure, runtime errors included, becomes a Result tagged GENERIC_ERROR
					// instead of reaching the caller.
					result = new Result<>(-1,(short)-1,error,null,ex);
				}

				return (PagedContentList) result.getData();
			}
		}
		ContentService.SearchFilter enumFilter;
		if(filter != ContentService.SearchFilter.ALL){
			enumFilter = filter;
		}else{
			enumFilter = null;
		}
		if(filter != ContentService.SearchFilter.ALL){
			recordingFilter = enumFilter.name();
		}else{
			recordingFilter = null;
		}
		ContentService contentService = AndroidIrisInterface.getContentService();
		Result result;
		try{
			result = contentService.getContentsDataSource().searchContents(recordingFilter,limitParameters,start,providerName,query);
		}catch(Throwable ex){
			ContentError error = ContentError.GENERIC_ERROR;
			result = new Result<>(-1,(short)-1,error,null,ex);
		}

		return (PagedContentList) result.getData();
	}

}
