/*
 * Request body for ending a trip: booking id, end coordinates and address, distance, and the
 * recorded route and toll points, with both lists marked @ParamJSON.
 */
package com.driver.model.request_model;

import com.driver.appbase.AppBaseRequestModel;
import com.driver.model.TravelRouteModel;
import com.medy.retrofitwrapper.ParamJSON;

import java.util.List;

public class EndTripRequestModel extends AppBaseRequestModel {
    public long booking_id;
    public double end_lat, end_lng;
    public float travel_distance;
    public String end_address, end_km;

    @ParamJSON
    public List<TravelRouteModel> travel_route;
    @ParamJSON
    public List<TravelRouteModel> travel_tolls;
}
