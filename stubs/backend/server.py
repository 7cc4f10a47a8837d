#!/usr/bin/env python3
"""Stand-in for the ClickReward app's backends, which can't be had here.

The app talks to three services: the loyalty SOAP service (EZDiner.asmx), a JSON notification
API and a distance-matrix API. This one program plays all three on this machine, from its own
in-memory state loaded from seed.json (changes last until it stops). Python 3 standard library
only.

    python3 stubs/backend/server.py [port]        (default 8089, or $CLICKREWARD_BACKEND_PORT)

  POST /EZDiner_WebService241Up/EZDiner.asmx      SOAP 1.1, dispatched on the Body's request
                                                  element; refusals are SOAP Faults (HTTP 500)
  GET|POST /notification/api/get_notification_details?store_id=1&page=1
  GET /distancematrix/json?origins=lat,lng&destinations=lat,lng|lat,lng&mode=driving&key=..

Wire dates: dates of birth yyyy-MM-ddT00:00:00, transaction date-times yyyy-MM-ddTHH:mm:ss,
DateFrom/DateTo yyyy-MM-dd or yyyy-MM-ddTHH:mm:ss, notification dates yyyy-MM-dd + HH:mm.
"""

import json
import math
import os
import random
import string
import sys
import threading
import xml.etree.ElementTree as ET
from datetime import datetime, time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit
from xml.sax.saxutils import escape

SOAP_PATH = "/EZDiner_WebService241Up/EZDiner.asmx"
NOTIFICATION_PATH = "/notification/api/get_notification_details"
DISTANCE_PATH = "/distancematrix/json"
SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/"
SERVICE_NS = "http://pos.example/FrequentDiner/"
# The app's display_message string: HomeFragment shows its redeem text while this is in the
# DisplayMessage, ProfileActivity hides its own then.
PROMO_LINE = "Redeem your sign up promo"
NOT_FOUND = "Customer not found or password incorrect"
PAGE_SIZE = 5

SEED_FILE = os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json")
lock = threading.Lock()
state = {}


class SoapFault(Exception):
    def __init__(self, text, code="soap:Server"):
        super().__init__(text)
        self.text = text
        self.code = code


# ---- SOAP plumbing ---------------------------------------------------------------------------

def local(tag):
    return tag.rsplit("}", 1)[-1]


def fields(element):
    """Child elements by local name: text for leaves, a dict for nested ones (e.g. Customer)."""
    out = {}
    for child in element:
        out[local(child.tag)] = fields(child) if len(child) else (child.text or "").strip()
    return out


def xml_fields(pairs):
    return "".join("<%s>%s</%s>" % (k, escape(str(v if v is not None else "")), k) for k, v in pairs)


def wrap(tag, content):
    return "<%s>%s</%s>" % (tag, content, tag)


def envelope(inner):
    return ('<?xml version="1.0" encoding="utf-8"?>'
            '<soap:Envelope xmlns:soap="%s" xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance" '
            'xmlns:xsd="http://www.w3.org/2001/XMLSchema"><soap:Body>%s</soap:Body></soap:Envelope>'
            % (SOAP_NS, inner))


def response(op, content):
    return envelope('<%sResponse xmlns="%s">%s</%sResponse>' % (op, SERVICE_NS, content, op))


def fault(text, code):
    return envelope("<soap:Fault><faultcode>%s</faultcode><faultstring>%s</faultstring>"
                    "<detail /></soap:Fault>" % (code, escape(text)))


# ---- state helpers ---------------------------------------------------------------------------

def find_card(card):
    card = (card or "").strip()
    for c in state["customers"]:
        if card and c["card_number"] == card:
            return c
    return None


def find_email(email):
    email = (email or "").strip().lower()
    for c in state["customers"]:
        if email and c["email"].lower() == email:
            return c
    return None


def secure(req):
    """The card holder whose card (or e-mail, for the login) and password match, else a Fault."""
    c = find_card(req.get("CustomerId")) or find_email(req.get("CustomerEmailAddress"))
    if c is None or not c["password"] or c["password"] != req.get("Password", ""):
        raise SoapFault(NOT_FOUND)
    return c


def known_card(req):
    c = find_card(req.get("CustomerId"))
    if c is None:
        raise SoapFault("Customer not found")
    return c


def store(number):
    for s in state["stores"]:
        if s["number"] == str(number).strip():
            return s
    return None


def store_name(number):
    s = store(number)
    return s["name"] if s else ""


def money(value):
    return "%.2f" % float(value)


def wire_dob(dob):
    return dob + "T00:00:00" if dob else ""


def parse_date(text, end_of_day=False):
    text = (text or "").strip()
    for fmt in ("%Y-%m-%dT%H:%M:%S", "%Y-%m-%d"):
        try:
            d = datetime.strptime(text, fmt)
        except ValueError:
            continue
        if fmt == "%Y-%m-%d" and end_of_day:
            d = datetime.combine(d.date(), time(23, 59, 59))
        return d
    raise SoapFault("Invalid date '%s': use yyyy-MM-dd or yyyy-MM-ddTHH:mm:ss" % text, "soap:Client")


def display_message(c):
    lines = ["Hello %s" % (c["first_name"] or "there"),
             "Card %s" % c["card_number"],
             "Balance $%s" % money(c["balance"])]
    if c["promo_pending"]:
        lines.append(PROMO_LINE)
        if c["promo_resends"]:
            lines.append("Promo sent again %d time(s)" % c["promo_resends"])
    visits = [t for t in c["transactions"] if t["type"] == "Sale"]
    lines.append("Visits: %d" % len(visits))
    if visits:
        last = max(visits, key=lambda t: t["date_time"])
        lines.append("Last visit: %s at %s" % (last["date_time"][:10], store_name(last["store_number"])))
    return "\n".join(lines)


def send_mail(to, subject, text):
    print("---- mail to %s: %s\n%s\n----" % (to, subject, text), flush=True)


# ---- SOAP operations -------------------------------------------------------------------------

def op_GetSecureCustomerBalance(req):
    c = secure(req)
    return wrap("GetSecureCustomerBalanceResult", xml_fields([
        ("CardNumber", c["card_number"]), ("FirstName", c["first_name"]), ("Surname", c["surname"]),
        ("DollarsAmount", money(c["balance"]))]))


def op_PostCustomer(req):
    cust = req.get("Customer")
    if not isinstance(cust, dict):
        raise SoapFault("Customer is required", "soap:Client")
    card = cust.get("CustomerId", "")
    email = cust.get("Email", "")
    # "--" is what the profile shows for a missing date of birth.
    dob = cust.get("DateOfBirth", "")
    dob = parse_date(dob).strftime("%Y-%m-%d") if dob and dob != "--" else ""
    if card:
        c = known_card({"CustomerId": card})
        if c["password"] and c["password"] != cust.get("Password", ""):
            raise SoapFault(NOT_FOUND)
    else:
        c = None
    other = find_email(email)
    if other is not None and other is not c:
        raise SoapFault("Email address is already registered")
    if c is None:
        if not email or len(cust.get("Password", "")) < 6:
            raise SoapFault("Email and a password of at least 6 characters are required", "soap:Client")
        c = {"card_number": str(state["next_card_number"]), "title": "", "first_name": "",
             "surname": "", "email": "", "password": "", "mobile": "", "other_phone": "",
             "date_of_birth": "", "street": "", "suburb": "", "state": "", "country": "",
             "postcode": "", "credit_limit": "0", "balance": "0.00", "promo_pending": True,
             "promo_resends": 0, "transactions": []}
        state["next_card_number"] += 1
        state["customers"].append(c)
    elif not c["password"] and len(cust.get("Password", "")) < 6:
        raise SoapFault("A password of at least 6 characters is required", "soap:Client")
    # A blank value keeps what is stored (the app sends Street etc. blank when not picked).
    for key, name in (("Title", "title"), ("FirstName", "first_name"), ("Surname", "surname"),
                      ("Email", "email"), ("MobilePhone", "mobile"), ("OtherPhone", "other_phone"),
                      ("Street", "street"), ("Suburb", "suburb"), ("State", "state"),
                      ("Country", "country"), ("PostCode", "postcode"), ("Password", "password")):
        if cust.get(key):
            c[name] = cust[key]
    if dob:
        c["date_of_birth"] = dob
    return wrap("PostCustomerResult", c["card_number"])


def op_ResendSignupPromo(req):
    c = known_card(req)
    if not c["promo_pending"]:
        raise SoapFault("No sign up promo is pending for this customer")
    if not c["email"]:
        raise SoapFault("Customer has no e-mail address")
    c["promo_resends"] += 1
    send_mail(c["email"], "Your sign up promo", "Show card %s in store to redeem your sign up promo."
              % c["card_number"])
    return wrap("ResendSignupPromoResult", escape("Sign up promo sent to %s" % c["email"]))


def op_ResetCustomerPassword(req):
    c = find_card(req.get("CustomerId")) or find_email(req.get("EmailAddress"))
    if c is None:
        raise SoapFault("Customer not found")
    if not c["email"]:
        raise SoapFault("Customer has no e-mail address")
    c["password"] = "".join(random.choice(string.ascii_lowercase + string.digits) for _ in range(8))
    send_mail(c["email"], "Your new ClickReward password",
              "Card %s: your new password is %s" % (c["card_number"], c["password"]))
    # The app's model reads this element as plain text.
    return escape("New password sent to %s" % c["email"])


def op_ChangePassword(req):
    c = find_card(req.get("CustomerId"))
    if c is None or not c["password"] or c["password"] != req.get("OldPassword", ""):
        raise SoapFault(NOT_FOUND)
    if len(req.get("NewPassword", "")) < 6:
        raise SoapFault("The new password must have at least 6 characters", "soap:Client")
    c["password"] = req["NewPassword"]
    return "Password changed"


def op_GetCustomerBalanceWithStore(req):
    c = known_card(req)
    if store(req.get("StoreNumber", "")) is None:
        raise SoapFault("Store not found")
    return wrap("GetCustomerBalanceWithStoreResult", xml_fields([
        ("FirstName", c["first_name"]), ("Surname", c["surname"]), ("CardNumber", c["card_number"]),
        ("DollarsAmount", money(c["balance"])), ("DisplayMessage", display_message(c))]))


def op_GetSecureCustomer(req):
    c = secure(req)
    return wrap("GetSecureCustomerResult", xml_fields([
        ("CustomerId", c["card_number"]), ("Title", c["title"]), ("FirstName", c["first_name"]),
        ("Surname", c["surname"]), ("Email", c["email"]), ("MobilePhone", c["mobile"]),
        ("OtherPhone", c["other_phone"]), ("DateOfBirth", wire_dob(c["date_of_birth"])),
        ("Street", c["street"]), ("Suburb", c["suburb"]), ("State", c["state"]),
        ("Country", c["country"]), ("PostCode", c["postcode"]), ("CreditLimit", c["credit_limit"])]))


def op_GetSecureTransactions(req):
    c = secure(req)
    start = parse_date(req.get("DateFrom"))
    end = parse_date(req.get("DateTo"), end_of_day=True)
    rows = [t for t in c["transactions"] if start <= parse_date(t["date_time"]) <= end]
    rows.sort(key=lambda t: t["date_time"], reverse=True)
    out = "".join(wrap("CustomerTransaction", xml_fields([
        ("ID", t["id"]), ("Type", t["type"]), ("StoreNumber", t["store_number"]),
        ("StoreName", store_name(t["store_number"])), ("TransactionDateTime", t["date_time"]),
        ("PostingDateTime", t["date_time"]), ("TransactionValue", money(t["value"])),
        ("TransactionDelta", money(t["delta"]))])) for t in rows)
    return wrap("GetSecureTransactionsResult", out)


def op_GetOnlineStores(req):
    out = "".join(wrap("Store", xml_fields([
        ("StoreNumber", s["number"]), ("StoreName", s["name"]), ("Address", s["address"]),
        ("Suburb", s["suburb"]), ("Phone", s["phone"]), ("Latitude", s["latitude"]),
        ("Longitude", s["longitude"])])) for s in state["stores"])
    return wrap("GetOnlineStoresResult", out)


def op_GetCustomer(req):
    c = known_card(req)
    return wrap("GetCustomerResult", xml_fields([
        ("CustomerId", c["card_number"]), ("FirstName", c["first_name"]), ("Surname", c["surname"])]))


OPERATIONS = {name[3:]: fn for name, fn in globals().items() if name.startswith("op_")}


def soap(body, soap_action):
    """Returns (HTTP status, XML text) for one SOAP request."""
    try:
        try:
            root = ET.fromstring(body)
        except ET.ParseError as e:
            raise SoapFault("Request is not well-formed XML: %s" % e, "soap:Client")
        soap_body = next((e for e in root if local(e.tag) == "Body"), None)
        request = next(iter(soap_body), None) if soap_body is not None else None
        if local(root.tag) != "Envelope" or request is None:
            raise SoapFault("Expected a SOAP Envelope with a request in its Body", "soap:Client")
        op = local(request.tag)
        if op not in OPERATIONS:
            raise SoapFault("Unknown operation %s" % op, "soap:Client")
        action = (soap_action or "").strip().strip('"')
        if action and action != SERVICE_NS + op:
            raise SoapFault("SOAPAction %s does not match the request element %s" % (action, op),
                            "soap:Client")
        req = fields(request)
        with lock:
            if req.get("CompanyKey") != state["company_key"]:
                raise SoapFault("Invalid company key")
            content = OPERATIONS[op](req)
        return 200, response(op, content)
    except SoapFault as f:
        return 500, fault(f.text, f.code)


# ---- notifications ---------------------------------------------------------------------------

def notifications(query):
    store_id = query.get("store_id", [""])[0].strip()
    page = query.get("page", ["1"])[0].strip()
    if not store_id or not page.isdigit() or int(page) < 1:
        return {"status": "error", "msg": "store_id and a page from 1 are required"}
    page = int(page)
    items = [n for n in state["notifications"] if n["store_id"] == store_id]
    items.sort(key=lambda n: (n["schedule_date"], n["schedule_time"]), reverse=True)
    last = max(1, (len(items) + PAGE_SIZE - 1) // PAGE_SIZE)
    data = items[(page - 1) * PAGE_SIZE:page * PAGE_SIZE]
    return {"status": "success",
            "msg": "Notifications found" if data else "No notifications found",
            "notification_details": {"current_page": page, "last_page": last, "per_page": PAGE_SIZE,
                                     "total": len(items), "data": data}}


# ---- distance matrix -------------------------------------------------------------------------

def point(text):
    try:
        lat, lng = (float(v) for v in text.split(","))
    except ValueError:
        return None
    if not (-90 <= lat <= 90 and -180 <= lng <= 180) or (lat == 0 and lng == 0):
        return None
    return lat, lng


def great_circle_m(a, b):
    la1, lo1, la2, lo2 = map(math.radians, (a[0], a[1], b[0], b[1]))
    h = math.sin((la2 - la1) / 2) ** 2 + math.cos(la1) * math.cos(la2) * math.sin((lo2 - lo1) / 2) ** 2
    return 2 * 6371000 * math.asin(math.sqrt(h))


def duration_text(seconds):
    minutes = max(1, int(round(seconds / 60.0)))
    if minutes < 60:
        return "%d min%s" % (minutes, "" if minutes == 1 else "s")
    return "%d hour%s %d mins" % (minutes // 60, "" if minutes // 60 == 1 else "s", minutes % 60)


def distance_text(meters, units):
    if units == "imperial":
        return "%.1f mi" % (meters / 1609.344)
    return "%d m" % meters if meters < 1000 else "%.1f km" % (meters / 1000.0)


def distance(query):
    if query.get("key", [""])[0] != state["distance_api_key"]:
        return {"status": "REQUEST_DENIED", "error_message": "The provided API key is invalid.",
                "origin_addresses": [], "destination_addresses": [], "rows": []}
    origins = query.get("origins", [""])[0].split("|")
    destinations = query.get("destinations", [""])[0].split("|")
    units = query.get("units", ["metric"])[0]
    speed = {"walking": 5.0, "bicycling": 15.0}.get(query.get("mode", ["driving"])[0], 40.0) / 3.6
    rows = []
    for o in origins:
        elements = []
        for d in destinations:
            a, b = point(o), point(d)
            if a is None or b is None:
                elements.append({"status": "NOT_FOUND"})
                continue
            meters = int(round(great_circle_m(a, b)))
            seconds = int(round(meters / speed))
            elements.append({"status": "OK",
                             "distance": {"text": distance_text(meters, units), "value": meters},
                             "duration": {"text": duration_text(seconds), "value": seconds}})
        rows.append({"elements": elements})
    return {"status": "OK", "origin_addresses": origins, "destination_addresses": destinations,
            "rows": rows}


# ---- HTTP ------------------------------------------------------------------------------------

class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def send(self, status, text, content_type):
        data = text.encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def send_json(self, obj):
        self.send(200, json.dumps(obj), "application/json; charset=utf-8")

    def body(self):
        if "chunked" in (self.headers.get("Transfer-Encoding") or "").lower():
            data = b""
            while True:
                size = int(self.rfile.readline().split(b";")[0].strip() or b"0", 16)
                if size == 0:
                    self.rfile.readline()
                    return data
                data += self.rfile.read(size)
                self.rfile.readline()
        length = int(self.headers.get("Content-Length") or 0)
        return self.rfile.read(length) if length else b""

    def do_GET(self):
        url = urlsplit(self.path)
        query = parse_qs(url.query, keep_blank_values=True)
        if url.path == NOTIFICATION_PATH:
            with lock:
                self.send_json(notifications(query))
        elif url.path == DISTANCE_PATH:
            with lock:
                self.send_json(distance(query))
        else:
            self.send(404, "Not found\n", "text/plain; charset=utf-8")

    def do_POST(self):
        url = urlsplit(self.path)
        data = self.body()
        if url.path == SOAP_PATH:
            status, text = soap(data, self.headers.get("SOAPAction"))
            self.send(status, text, "text/xml; charset=utf-8")
        elif url.path == NOTIFICATION_PATH:
            # The app posts this call with its parameters in the query string.
            query = parse_qs(url.query, keep_blank_values=True)
            with lock:
                self.send_json(notifications(query))
        else:
            self.send(404, "Not found\n", "text/plain; charset=utf-8")


def main():
    port = int(sys.argv[1] if len(sys.argv) > 1 else os.environ.get("CLICKREWARD_BACKEND_PORT", 8089))
    with open(SEED_FILE, encoding="utf-8") as f:
        state.update(json.load(f))
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("ClickReward backend stand-in on http://127.0.0.1:%d/" % port, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
