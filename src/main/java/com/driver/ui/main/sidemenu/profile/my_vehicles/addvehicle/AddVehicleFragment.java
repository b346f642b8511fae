/*
 * Drives a form that adds a new taxi or edits an existing one, then hands the saved taxi to a
 * document upload screen. Setup fetches the brand list, and the brand reply then fetches colors.
 * Models are fetched only after a brand is picked, and vehicle types are fetched only in edit
 * mode. Each picked value is stored as a view tag, and onContinue reads those tags back to build a
 * TaxiRequestModel. If a new photo was chosen, the photo goes to S3 first and its URL is sent with
 * the request; every reply returns through onWebRequestResponse. For edit mode, the caller must
 * set openForEdit and the taxi model before initializeComponent runs, because updateUi and the
 * vehicle type filter read that model.
 */
package com.driver.ui.main.sidemenu.profile.my_vehicles.addvehicle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.customviews.TypefaceEditText;
import com.customviews.TypefaceTextView;
import com.driver.R;
import com.driver.appbase.AppBaseActivity;
import com.driver.appbase.AppBaseFragment;
import com.driver.appbase.AppBaseResponseModel;
import com.driver.model.TaxiBrandModel;
import com.driver.model.TaxiColorModel;
import com.driver.model.TaxiDocumentModel;
import com.driver.model.TaxiModalTypesModel;
import com.driver.model.TaxiModel;
import com.driver.model.UserModel;
import com.driver.model.VehicleTypeModel;
import com.driver.model.request_model.TaxiRequestModel;
import com.driver.model.request_model.UpdateTaxiTypeRequestModel;
import com.driver.model.web_response.TaxiBrandsResponseModel;
import com.driver.model.web_response.TaxiColorResponseModel;
import com.driver.model.web_response.TaxiModelsResponseModel;
import com.driver.model.web_response.TaxiResponseModel;
import com.driver.model.web_response.VehicleTypeResponeModel;
import com.driver.rest.WebRequestConstants;
import com.driver.ui.main.sidemenu.profile.my_vehicles.adapter.VehicleTypeAdapter;
import com.driver.ui.main.sidemenu.profile.my_vehicles.addvehicle.upload_document.UploadDocumentFragment;
import com.driver.ui.signup.dialog.DataDialog;
import com.driver.ui.utilities.S3BucketHelper;
import com.driver.ui.utilities.Validate;
import com.imagePicker.FileInformation;
import com.imagePicker.ProfilePicDialog;
import com.medy.retrofitwrapper.WebRequest;
import com.models.DeviceScreenModel;
import com.utilities.ItemClickSupport;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddVehicleFragment extends AppBaseFragment implements View.OnClickListener {

    private ImageView iv_vehicle_image;
    private ImageView ic_camera;
    private TypefaceTextView tv_vehicle_brand;
    private TypefaceTextView tv_vehicle_model;
    private TypefaceTextView tv_vehicle_year;
    private TypefaceTextView tv_vehicle_color;
    private TypefaceEditText et_plate_number;
    private TextView tv_submit;
    private RelativeLayout rl_banner;
    private ProgressBar pb_image;
    private CardView cv_doc_layout;

    public boolean isOpenAuto = false;
    /**
     * Edit mode switch: updateUi prefills the fields and shows the document card, the submit
     * button reads Update, vehicle types are fetched, and a successful update pops back instead of
     * opening the document screen.
     */
    public boolean openForEdit = false;

    /**
     * Option lists for the pickers. They are created once in findViews, then cleared and refilled
     * in place by the response handlers, so showDataDialog always reads the current items.
     */
    private List<TaxiBrandModel> brandList;
    private List<TaxiModalTypesModel> modelList;
    private List<TaxiColorModel> colorList;

    /**
     * Null means a new taxi. In edit mode the caller sets it; after an add or update it is
     * replaced by the first taxi the server returns, so a later submit becomes an update for that
     * taxi_id.
     */
    private TaxiModel taxiModel;

    private OnTaxiUpdatedListener onTaxiUpdatedListener;
    RecyclerView recycler_view;
    VehicleTypeAdapter adapter;
    LinearLayout ll_texitype;
    /**
     * Backs the VehicleTypeAdapter built in initializeRecyclerView. handelvehicletype clears and
     * refills this same instance, then notifies that adapter.
     */
    ArrayList<VehicleTypeModel> list = new ArrayList<>();


    @Override
    public void initializeComponent() {
        // findViews must run first, because init wires listeners and the recycler onto the views
        // it looks up.
        findViews();
        init();
        // Starts the brand request; handleBrandResponse then chains the color request, so both
        // pickers fill without further calls here.
        getBrands();
        if (openForEdit) {
        updateViewVisibility(ll_texitype,View.GONE);
            // handelvehicletype filters by the taxi's current type, so only edit mode asks for types.
            getVehicleTypes();
        }
        else updateViewVisibility(ll_texitype,View.GONE);
        updateUi();
    }

    private void findViews() {
        iv_vehicle_image = getView().findViewById(R.id.iv_vehicle_image);
        ic_camera = getView().findViewById(R.id.ic_camera);
        tv_vehicle_brand = getView().findViewById(R.id.tv_vehicle_brand);
        tv_vehicle_model = getView().findViewById(R.id.tv_vehicle_model);
        tv_vehicle_year = getView().findViewById(R.id.tv_vehicle_year);
        tv_vehicle_color = getView().findViewById(R.id.tv_vehicle_color);
        et_plate_number = getView().findViewById(R.id.et_plate_number);
        tv_submit = getView().findViewById(R.id.tv_submit);
        rl_banner = getView().findViewById(R.id.rl_banner);
        cv_doc_layout = getView().findViewById(R.id.cv_doc_layout);
        pb_image = getView().findViewById(R.id.pb_image);
        recycler_view = getView().findViewById(R.id.recycler_view);
        ll_texitype = getView().findViewById(R.id.ll_texitype);


        // Created before any request is sent, so the handlers' clear and addAll calls never see
        // null lists.
        brandList = new ArrayList<>();
        modelList = new ArrayList<>();
        colorList = new ArrayList<>();

        // The image spinner stays hidden until a stored image URL or a picked photo is being
        // loaded.
        updateViewVisibility(pb_image, View.GONE);
    }

    public void initializeRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VehicleTypeAdapter(getContext(), list);
        recycler_view.setAdapter(adapter);
        // A tap on a row whose clicked view is ll_viechle sends that type's id at once; it does
        // not wait for the submit button.
        ItemClickSupport.addTo(recycler_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                if (v.getId() == R.id.ll_viechle) {
                    // The numeric id is turned into a String by concatenating it with an empty
                    // string, because the request field holds text.
                    update_vehicle_type(list.get(position).getId() + "");
                }
            }
        });
    }


    private void init() {
        // Runs before the listeners are attached, so the banner layout has its device-based height
        // from the start.
        setBannerHeight();

        tv_submit.setOnClickListener(this);
        tv_vehicle_brand.setOnClickListener(this);
        tv_vehicle_model.setOnClickListener(this);
        tv_vehicle_year.setOnClickListener(this);
        tv_vehicle_color.setOnClickListener(this);
        ic_camera.setOnClickListener(this);
        cv_doc_layout.setOnClickListener(this);
        initializeRecyclerView();

    }

    /**
     * set the banner height according to the device screen
     */
    private void setBannerHeight() {
        // The height comes from the shared DeviceScreenModel, so this banner matches the profile
        // banner size for the screen.
        int bannerHeight = DeviceScreenModel.getInstance().getProfileBannerHeight();
        ViewGroup.LayoutParams layoutParams = rl_banner.getLayoutParams();
        layoutParams.height = bannerHeight;
        rl_banner.setLayoutParams(layoutParams);
    }

    private void updateUi() {
        // In add mode the fields keep their layout defaults and the document card stays hidden,
        // because no taxi exists yet to attach documents to.
        if (!openForEdit) {
            cv_doc_layout.setVisibility(View.GONE);
            return;
        }

        // In edit mode taxiModel is read here without a null check, so the caller must have set it
        // first.
        TaxiDocumentModel documentModel = taxiModel.getTaxi_image();
        if (documentModel != null) {
            updateViewVisibility(pb_image, View.VISIBLE);
            String imageUrl = documentModel.getImage();

            // With no usable URL, the spinner shown just above is hidden again and the image view
            // keeps its layout content.
            if (isValidString(imageUrl)) {
                ((AppBaseActivity) getContext()).loadImage(getContext(), iv_vehicle_image, pb_image, imageUrl, R.drawable.map_grid_bg);
            } else {
                updateViewVisibility(pb_image, View.GONE);
            }
        }

        String license_plate_no = taxiModel.getLicense_plate_no();
        if (license_plate_no != null) {
            et_plate_number.setText(license_plate_no);
        }

        TaxiBrandModel brandModel = taxiModel.getBrand();
        if (brandModel != null) {
            tv_vehicle_brand.setText(brandModel.getBrand_name());
            // The tag holds the model object and not just its name, so validation and onContinue
            // treat a prefilled brand exactly like one picked in the dialog.
            tv_vehicle_brand.setTag(brandModel);
        }
        TaxiColorModel color = taxiModel.getColor();
        if (color != null) {
            tv_vehicle_color.setText(color.getName());
            tv_vehicle_color.setTag(color);
        }


        // A year of 0 counts as unset and leaves the year field's default text.
        long yearValue = taxiModel.getYear();
        if (yearValue != 0) {
            tv_vehicle_year.setText(String.valueOf(yearValue));
        }

        TaxiModalTypesModel modal = taxiModel.getModel();
        // The model tag is prefilled here, so an untouched edit form can be submitted without
        // picking the model again.
        if (isValidObject(modal)) {
            tv_vehicle_model.setText(modal.getModel_name());
            tv_vehicle_model.setTag(modal);
        }
        cv_doc_layout.setVisibility(View.VISIBLE);

        tv_submit.setText(getString(R.string.Update));

    }


    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_add_vehicle;
    }

    @Override
    public void onClick(View v) {
        // Each branch hides the keyboard first, so a dialog or the next screen does not open under
        // it.
        switch (v.getId()) {
            case R.id.ic_camera:
                hideKeyboard();
                showImagePickerDialog();
                break;

            case R.id.tv_vehicle_brand:
                hideKeyboard();
                showDataDialog("Select Brand", tv_vehicle_brand, brandList);
                break;

            case R.id.tv_vehicle_model:
                hideKeyboard();
                showDataDialog("Select Model", tv_vehicle_model, modelList);
                break;

            case R.id.tv_vehicle_year:
                hideKeyboard();
                // The year list is rebuilt on each tap from the current calendar year.
                showDataDialog("Select Year", tv_vehicle_year, getYear());
                break;

            case R.id.tv_vehicle_color:
                hideKeyboard();
                showDataDialog("Select Color", tv_vehicle_color, colorList);
                break;

            case R.id.tv_submit:
                hideKeyboard();
                onContinue();
                break;

            case R.id.cv_doc_layout:
                hideKeyboard();
                addUploadDocumentFragment();
                break;

        }
    }

    /**
     * Checks run in a fixed order, photo, plate, brand, model, year, color, and the first failure
     * stops the submit. Each validator is expected to show its own message.
     */
    private void onContinue() {
        try {
            // This tag is set only after a photo is picked in showImagePickerDialog; null means
            // the existing photo is kept.
            Object taxiImageObject = iv_vehicle_image.getTag(R.id.image_path_tag);
            String yearText = tv_vehicle_year.getText().toString().trim();
            String plateNo = et_plate_number.getText().toString().trim();
            Validate validate =  getValidate();

            // Without a Validate helper no field can be checked, so the submit is dropped.
            if (validate == null)
                return;

            // With no new photo, an existing taxi must already have an image that passes
            // validTaxiDocument; a new taxi gets the mandatory photo message instead.
            if (taxiImageObject == null) {
                if (taxiModel != null) {
                    if (!validate.validTaxiDocument(taxiModel.getTaxi_image(), View.GONE))
                        return;
                } else {
                    showErrorMsg(getString(R.string.taxi_photo_mandatory));
                    return;
                }
            }


            if (validate != null && !validate.validLicenseNumber(plateNo))
                return;

            if (validate != null && !validate.validBrandModel(tv_vehicle_brand, true))
                return;

            if (validate != null && !validate.validTaxiModel(tv_vehicle_brand, tv_vehicle_model, true))
                return;

            if (validate != null && !validate.validYear(yearText))
                return;

            if (validate != null && !validate.validColorOfTaxi(tv_vehicle_color, true))
                return;


            // These casts rely on the tags set by showDataDialog or updateUi. The validators above
            // have already checked the brand and color fields.
            TaxiBrandModel brandModel = (TaxiBrandModel) tv_vehicle_brand.getTag();
            TaxiModalTypesModel modalModel = (TaxiModalTypesModel) tv_vehicle_model.getTag();

            // A missing model object ends the submit silently, because model_id cannot be filled
            // without it.
            if (!isValidObject(modalModel))
                return;

            TaxiColorModel colorModel = (TaxiColorModel) tv_vehicle_color.getTag();


            TaxiRequestModel requestModel = new TaxiRequestModel();
            requestModel.brand_id = brandModel.getBrand_id();
            requestModel.license_plate_no = plateNo;
            requestModel.model_id = modalModel.getModel_id();
            requestModel.year = yearText;
            // Both the color name and its hex code come from the same picked TaxiColorModel.
            requestModel.color = colorModel.getName();
            requestModel.taxi_color_hex_code = colorModel.getHexcode();


            hideKeyboard();

            // A new photo must be uploaded before the request is sent, because its S3 URL becomes
            // taxi_image; otherwise the request goes out now without that field.
            if (taxiImageObject != null) {
                uploadImageToS3(requestModel);
            } else {
                submitToServer(requestModel);
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Uploads the picked photo and, only when the upload succeeds, sends the request with the
     * photo URL filled in.
     */
    private void uploadImageToS3(final TaxiRequestModel requestModel) {
        try {
            UserModel userModel = getMainActivity().getUserModel();
            // Large and thumb paths are the tags stored by the image picker; both point to resized
            // copies made for upload.
            String imagePath = (String) iv_vehicle_image.getTag(R.id.image_path_tag);
            String imagePathThumb = (String) iv_vehicle_image.getTag(R.id.image_path_thumb_tag);

            Validate validate =  getValidate();
            if (validate == null)
                return;

            // Repeats the photo rule from onContinue: without a picked path, an existing taxi with
            // a valid image is required.
            if (imagePath == null) {
                if (taxiModel == null || !validate.validTaxiDocument(taxiModel.getTaxi_image(), View.GONE))
                    return;
            }


            // The progress bar is dismissed in the upload callback. The request sent next shows it
            // again and dismisses it when the reply arrives.
            displayProgressBar(false);
            // The target folder is the user's bucket path for taxi images, and the thumb and large
            // files are uploaded together.
            S3BucketHelper.S3BucketFile s3BucketFile =
                    new S3BucketHelper.S3BucketFile(userModel.getFullBucketPath(WebRequestConstants.BUCKET_PATH_TAXI_IMAGE), imagePathThumb, imagePath);

            s3BucketFile.setOnS3BucketHelperListener(new S3BucketHelper.OnS3BucketHelperListener() {
                @Override
                public void onUploadComplete(S3BucketHelper.S3BucketFile s3BucketFile) {
                    printLog(s3BucketFile.toString());
                    dismissProgressBar();

                    if (s3BucketFile.isSuccess()) {
                        // Only the large file's URL is sent as taxi_image; the thumb URL is not
                        // used in the request.
                        requestModel.taxi_image = s3BucketFile.getBucket_large_url();
                        submitToServer(requestModel);
                    } else {
                        // A failed upload shows an error and sends no request, so the form keeps
                        // its values for another try.
                        showErrorMsg(getString(R.string.file_upload_error_msg));
                    }
                }
            });

            // The listener is attached before the upload starts, so the completion callback has a
            // handler when it fires.
            new S3BucketHelper(getContext(), userModel).uploadFile(s3BucketFile);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
            // Dismisses the progress bar shown just before the upload, so the screen is not left
            // blocked.
            dismissProgressBar();
        }
    }

    /**
     * Chooses between add and update. For example, after a successful add taxiModel holds the
     * server's taxi; if the user comes back and submits again, this sends update_taxi with that
     * taxi_id.
     */
    private void submitToServer(TaxiRequestModel requestModel) {
        try {
            displayProgressBar(false);

            if (!openForEdit && taxiModel == null) {
                getMainActivity().getWebRequestHelper().add_taxi(requestModel, this);
            } else {
                requestModel.taxi_id = taxiModel.getTaxi_id();
                getMainActivity().getWebRequestHelper().update_taxi(requestModel, this);
            }

        } catch (IllegalAccessException e) {
            // On this exception only the progress bar is dismissed; no error is shown to the user.
            dismissProgressBar();
        }
    }

    /**
     * Opens a pick-one dialog over the given items, writes the pick's toString into the field, and
     * keeps the item itself as the field's tag.
     */
    private void showDataDialog(String title, final TextView textView, final List list) {
        // Models load only after a brand is picked, so an empty model list shows the brand prompt;
        // other empty lists simply open nothing.
        if (list.size() == 0) {
            if (textView == tv_vehicle_model) {
                showErrorMsg(getString(R.string.brand_validation));
            }
            return;
        }

        final DataDialog dialog = new DataDialog<>();
        dialog.setDataList(list);
        dialog.setTitle(title);
        dialog.setOnItemSelectedListeners(new DataDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelectedListener(int position) {
                dialog.dismiss();
                // The field's text and tag are set together, so the shown value and the submitted
                // value cannot differ.
                textView.setText(list.get(position).toString());
                textView.setTag(list.get(position));

                // A new brand resets the model text and tag, then fetches that brand's models, so
                // a model from the old brand cannot be submitted.
                if (textView.getId() == R.id.tv_vehicle_brand) {
                    tv_vehicle_model.setText(getResources().getString(R.string.Selset_Model));
                    tv_vehicle_model.setTag(null);
                    getModels();
                }
            }
        });
        dialog.show(getFragmentManager(), DataDialog.class.getSimpleName());
    }

    /**
     * Lets the user pick a photo. The photo is resized and its paths are stored as tags; it is
     * uploaded only later, at submit.
     */
    private void showImagePickerDialog() {
        final ProfilePicDialog dialog = ProfilePicDialog.getNewInstance(false);
        dialog.setProfilePicDialogListner(new ProfilePicDialog.ProfilePicDialogListner() {
            @Override
            public void onProfilePicSelected(FileInformation fileInformation) {
                dialog.dismiss();

                updateViewVisibility(pb_image, View.VISIBLE);
                try {
                    // Both sizes share one generated name and differ only by their large and thumb
                    // folder prefix.
                    String imageName = getImageNameAccortingToType("taxi_image");
                    // The large copy is bounded to 800 by 800 and the thumb to 300 by 300.
                    String imagePath = fileInformation.getBitmapPathForUpload(getContext(), 800, 800, "large/" + imageName);
                    String imagePathThumb = fileInformation.getBitmapPathForUpload(getContext(), 300, 300, "thumb/" + imageName);

                    // These tags are what onContinue and uploadImageToS3 later read to decide
                    // whether, and what, to upload.
                    iv_vehicle_image.setTag(R.id.image_path_tag, imagePath);
                    iv_vehicle_image.setTag(R.id.image_path_thumb_tag, imagePathThumb);


                    ((AppBaseActivity) getContext()).loadImage(getContext(), iv_vehicle_image, pb_image, imagePathThumb, R.drawable.map_grid_bg);
                } catch (IllegalAccessException e) {
                    // If this exception is thrown, no path tags are set, so submit still treats
                    // the form as having no new photo.
                    e.printStackTrace();
                }
            }

            // Removing the photo is not handled, so the previous pick and its tags stay in place.
            @Override
            public void onProfilePicRemoved() {

            }
        });
        dialog.showDialog(getContext(), getChildFm());
    }


    /**
     * Fetches the models for the brand stored in the brand tag; with no brand picked it returns
     * without a request.
     */
    public void getModels() {
        if (tv_vehicle_brand.getTag() == null) return;
        TaxiBrandModel brandModel = (TaxiBrandModel) tv_vehicle_brand.getTag();
        try {
            displayProgressBar(false);
            // The reply arrives in onWebRequestResponse with ID_MODEL_LIST and refills modelList.
            getMainActivity().getWebRequestHelper().model_list(brandModel.getBrand_id(), this);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            dismissProgressBar();
        }
    }


    /**
     * The first request made in setup; its handler also triggers getColors.
     */
    public void getBrands() {
        try {
            displayProgressBar(false);
            getMainActivity().getWebRequestHelper().brand_list(this);
        } catch (IllegalAccessException e) {
            dismissProgressBar();
            e.printStackTrace();
        }
    }

    /**
     * Called only in edit mode; its reply is filtered against the current taxi's vehicle type.
     */
    public void getVehicleTypes() {
        try {
            displayProgressBar(false);
            getMainActivity().getWebRequestHelper().get_vehicle_types(this);
        } catch (IllegalAccessException e) {
            dismissProgressBar();
            e.printStackTrace();
        }
    }

    /**
     * Sends the chosen vehicle type on its own request, apart from the main submit. The reply only
     * shows a toast.
     */
    public void update_vehicle_type(String id) {
        try {
            displayProgressBar(false);
            UpdateTaxiTypeRequestModel model = new UpdateTaxiTypeRequestModel();
            model.vehicle_type = id;
            getMainActivity().getWebRequestHelper().update_vehicle_type(model, this);
        } catch (IllegalAccessException e) {
            dismissProgressBar();
            e.printStackTrace();
        }
    }


    /**
     * Called from handleBrandResponse, so colors load right after brands.
     */
    public void getColors() {
        try {
            displayProgressBar(false);
            getMainActivity().getWebRequestHelper().color_list(this);
        } catch (IllegalAccessException e) {
            dismissProgressBar();
            e.printStackTrace();
        }
    }

    @Override
    public void onWebRequestCall(WebRequest webRequest) {
        super.onWebRequestCall(webRequest);
    }

    @Override
    public void onWebRequestResponse(WebRequest webRequest) {
        // Dismissed on every reply, success or not, because each request shows the progress bar
        // before it is sent.
        dismissProgressBar();
        super.onWebRequestResponse(webRequest);
        if (webRequest.isSuccess()) {
            switch (webRequest.getWebRequestId()) {
                // Add and update both go to handleAddTaxiResponse, which tells them apart by id.
                case WebRequestConstants.ID_BRAND_LIST:
                    handleBrandResponse(webRequest);
                    break;

                case WebRequestConstants.ID_MODEL_LIST:
                    handleModelResponse(webRequest);
                    break;

                case WebRequestConstants.ID_COLOR_LIST:
                    handleColorResponse(webRequest);
                    break;

                case WebRequestConstants.ID_ADD_TAXI:
                    handleAddTaxiResponse(webRequest);
                    break;

                case WebRequestConstants.ID_UPDATE_TAXI:
                    handleAddTaxiResponse(webRequest);
                    break;
                // A vehicle type change only shows the server message and does not change
                // taxiModel.
                case WebRequestConstants.ID_UPDATE_VECHILE_TYPE:
                    handelvicleupdate(webRequest);
                    break;
                case WebRequestConstants.ID_VEHICLE_TYPE:
                    handelvehicletype(webRequest);
                    break;
            }

        } else {
            // On failure the server message is shown only if isValidString accepts it; otherwise
            // nothing is shown.
            String error = webRequest.getErrorMessageFromResponse();
            if (isValidString(error))
                webRequest.showInvalidResponse(error);
        }
    }

    /**
     * Shows the server's message once the new vehicle type is saved.
     */
    private void handelvicleupdate(WebRequest webRequest) {
        AppBaseResponseModel baseResponseModel = webRequest.getResponsePojo(AppBaseResponseModel.class);
        if (!isValidObject(baseResponseModel)) return;
        showCustomToast(baseResponseModel.getMessage());


    }

    /**
     * Offers only the types allowed for the taxi's current type: 3 offers 3; 4 offers 3 and 4; 5
     * offers 3, 4 and 5; 6 offers 5 and 6; any other type offers none.
     */
    private void handelvehicletype(WebRequest webRequest) {
        VehicleTypeResponeModel model = webRequest.getResponsePojo(VehicleTypeResponeModel.class);
        if (!isValidObject(model)) return;
        // Cleared first, so a repeated reply does not add the same types twice.
        if (list != null && list.size() > 0)
            list.clear();
        // For example, a taxi of type 4 and a reply with ids 3, 4, 5 and 6 leaves the list holding
        // types 3 and 4, in reply order.
        if (getTaxiModel().getVehicle_type_id() == 3) {
            for (int i = 0; i < model.getData().size(); i++)
                if (model.getData().get(i).getId() == 3)
                    list.add(model.getData().get(i));

        } else if (getTaxiModel().getVehicle_type_id() == 4) {
            for (int i = 0; i < model.getData().size(); i++)
                if (model.getData().get(i).getId() == 3 || model.getData().get(i).getId() == 4)
                    list.add(model.getData().get(i));

        } else if (getTaxiModel().getVehicle_type_id() == 5) {
            for (int i = 0; i < model.getData().size(); i++)
                if (model.getData().get(i).getId() == 3 ||
                        model.getData().get(i).getId() == 4 ||
                        model.getData().get(i).getId() == 5)
                    list.add(model.getData().get(i));

        } else if (getTaxiModel().getVehicle_type_id() == 6) {
            for (int i = 0; i < model.getData().size(); i++)
                if (model.getData().get(i).getId() == 6 ||
                        model.getData().get(i).getId() == 5)
                    list.add(model.getData().get(i));

        }

        // An empty result hides the whole type section instead of showing an empty list.
        if (list.size() > 0) {
            updateViewVisibility(ll_texitype, View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else updateViewVisibility(ll_texitype, View.GONE);
    }

    /**
     * Handles both add and update replies and branches on the request id once the returned taxi is
     * stored.
     */
    private void handleAddTaxiResponse(WebRequest webRequest) {
        TaxiResponseModel taxiResponseModel = webRequest.getResponsePojo(TaxiResponseModel.class);
        if (!isValidObject(taxiResponseModel)) return;

        showCustomToast(taxiResponseModel.getMessage());

        // Only the first returned taxi is used; an empty or missing list leaves taxiModel
        // unchanged and only the toast is shown.
        List<TaxiModel> taxiModelList = taxiResponseModel.getData();
        if (taxiModelList != null && taxiModelList.size() > 0) {
            // keep the latest taxi model returned by the server
            taxiModel = taxiModelList.get(0);
            int webRequestId = webRequest.getWebRequestId();

            // After an add, the listener is told first, the vehicle count goes up, and the
            // document upload screen opens for the new taxi.
            if (webRequestId == WebRequestConstants.ID_ADD_TAXI) {
                //fire this for taxi added
                if (onTaxiUpdatedListener != null) {
                    onTaxiUpdatedListener.onTaxiAdded(taxiModel);
                }

                try {
                    getMainActivity().increaseVehicleCounts();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                addUploadDocumentFragment();

            } else if (webRequestId == WebRequestConstants.ID_UPDATE_TAXI) {
                // In edit mode the screen pops back before the listener runs. An update from add
                // mode, a second submit after an add, opens the document screen again.
                if (openForEdit) {
                    getActivity().onBackPressed();
                    if (onTaxiUpdatedListener != null) {
                        onTaxiUpdatedListener.onTaxiEdited(taxiModel);
                    }
                } else {
                    if (onTaxiUpdatedListener != null) {
                        onTaxiUpdatedListener.onTaxiEdited(taxiModel);
                    }
                    addUploadDocumentFragment();
                }
            }
        }
    }

    /**
     * Opens the document upload screen for the stored taxi; with no taxi yet it does nothing,
     * because documents need a taxi to attach to.
     */
    private void addUploadDocumentFragment() {
        if (taxiModel == null)
            return;

        UploadDocumentFragment uploadDocumentFragment = new UploadDocumentFragment();
        uploadDocumentFragment.setTaxiModel(taxiModel);
        if (onTaxiUpdatedListener != null)
            uploadDocumentFragment.setOnTaxiUpdatedListener(onTaxiUpdatedListener);
        try {
            // Pushes the screen onto the back stack with fade in and fade out animations, so back
            // returns to this form.
            getMainActivity().changeFragment(uploadDocumentFragment, true, false, 0, R.anim.fadein, 0, 0, R.anim.fadeout, false);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Refills the color picker. An empty reply leaves it empty and shows a message.
     */
    private void handleColorResponse(WebRequest webRequest) {
        TaxiColorResponseModel responseModel = webRequest.getResponsePojo(TaxiColorResponseModel.class);
        if (!isValidObject(responseModel)) return;

        // Cleared before filling, so each reply replaces the list instead of adding to it.
        colorList.clear();

        if (responseModel.getData() != null && responseModel.getData().size() > 0) {
            colorList.addAll(responseModel.getData());
        } else {
            showErrorMsg(getString(R.string.no_color_available_msg));
        }
    }

    /**
     * When this view is rebuilt from the back stack, the plate is restored from taxiModel, which
     * after an add holds the server's copy.
     */
    @Override
    public void viewCreateFromBackStack() {
        super.viewCreateFromBackStack();
        if (taxiModel != null)
            et_plate_number.setText(taxiModel.getLicense_plate_no());
    }

    private void handleModelResponse(WebRequest webRequest) {
        TaxiModelsResponseModel responseModel = webRequest.getResponsePojo(TaxiModelsResponseModel.class);
        if (!isValidObject(responseModel)) return;

        // The old brand's models are cleared first, so an empty reply leaves no models and shows
        // the message.
        clearModelList();
        if (responseModel.getData() != null && responseModel.getData().size() > 0) {
            modelList.addAll(responseModel.getData());
        } else {
            showErrorMsg(getString(R.string.no_model_available_msg));
        }

    }

    /**
     * Refills the brand picker, then requests colors even when no brands came back.
     */
    private void handleBrandResponse(WebRequest webRequest) {
        TaxiBrandsResponseModel responseModel = webRequest.getResponsePojo(TaxiBrandsResponseModel.class);
        if (!isValidObject(responseModel)) return;

        brandList.clear();
        if (responseModel.getData() != null && responseModel.getData().size() > 0) {
            brandList.addAll(responseModel.getData());
        } else {
            showErrorMsg(getString(R.string.no_brand_available_msg));
        }

        getColors();
    }


    /**
     * Empties the model picker before new models are added, so no model from the previous brand
     * remains.
     */
    private void clearModelList() {
        if (modelList.size() > 0) {
            modelList.clear();
        }
    }

    public TaxiModel getTaxiModel() {
        return taxiModel;
    }

    /**
     * In edit mode this must be called before initializeComponent, because updateUi and
     * handelvehicletype read the model.
     */
    public void setTaxiModel(TaxiModel taxiModel) {
        this.taxiModel = taxiModel;
    }

    public OnTaxiUpdatedListener getOnTaxiUpdatedListener() {
        return onTaxiUpdatedListener;
    }

    /**
     * The listener is also passed on to the document upload screen, so that screen can report
     * changes to the same receiver.
     */
    public void setOnTaxiUpdatedListener(OnTaxiUpdatedListener onTaxiUpdatedListener) {
        this.onTaxiUpdatedListener = onTaxiUpdatedListener;
    }

    /**
     * Implemented by the screen that opened this form, so it learns about a new or changed taxi
     * without reloading its list.
     */
    public interface OnTaxiUpdatedListener {
        void onTaxiAdded(TaxiModel taxiModel);

        void onTaxiEdited(TaxiModel taxiModel);
    }

    /**
     * Builds the year options newest first: the current year and the 20 before it, 21 entries in
     * all. If the current year is Y, the list runs Y, Y-1, down to Y-20.
     */
    private List<String> getYear() {
        List<String> yearList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        yearList.add(String.valueOf(currentYear));
        for (int i = 0; i < 20; i++) {
            currentYear--;
            yearList.add(String.valueOf(currentYear));
        }
        return yearList;
    }
}
