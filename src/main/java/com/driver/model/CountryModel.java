/*
 * Carries no fields; it only inherits AppBaseModel's string helpers.
 */
package com.driver.model;

import com.driver.appbase.AppBaseModel;

public class CountryModel extends AppBaseModel {
}
